package com.ixrenia.pay.model;

/**
 * Common base for both payment platforms' order data; price is a float.
 */
public class Order {

    public int id;//订单id
    public String orderNo;//订单编号
    public String createTime;//下单时间
    public String expireTime;//过期时间
    public String channel;//渠道
    public String userId;//用户id
    public int payStatus;//支付状态
    public String payPlatform;//支付平台
    public String subject;//支付主题
    public float price;//价格
    public int subjectType;//价格主题类型
    public String tradeNo;
}
