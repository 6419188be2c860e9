package com.ixrenia.pay.model;

/**
 * 微信支付订单信息
 *
 */
public class WechatPayOrderInfo extends  Order {

    /**
     * Adds the WeChat payment request fields to the common Order fields.
     */
    public String partnerId;//商家向财付通申请的商家id

    public String prepayId;//预支付订单

    public String nonceStr;//随机串，防重发

    public String timeStamp;//时间戳，防重发

    public String sign;//签名

    public String packageValue;//商家根据财付通文档填写的数据和签名

    public int typePay;//支付途径
}
