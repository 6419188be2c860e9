/*
 * Alipay order: the shared order fields plus the order string and pay type.
 */
package com.ixrenia.pay.model;

/**
 * 支付宝订单信息
 *
 */
public class AlipayOrderInfo extends Order {

    public String orderInfoString;//待签名订单信息

    public int typePay;//支付途径

}
