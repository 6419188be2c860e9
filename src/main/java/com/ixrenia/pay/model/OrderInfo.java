/*
 * Groups the WeChat and Alipay order details with the platform name, and defines the pay subject
 * codes and the platform strings wechat and alipay.
 */
package com.ixrenia.pay.model;

public class OrderInfo {

    public WechatPayOrderInfo wechatPayOrderInfo;//微信支付订单信息
    public AlipayOrderInfo alipayOrderInfo;//支付宝订单信息
    public String payPlatform;//支付平台

    public static final int TYPE_PAY_TEST = 0;//测试用途支付

    public static final int TYPE_PAY_SUBJECT_COUNT = 0;//次数支付

    public static final int TYPE_PAY_SUBJECT_MONTH = 1;//月支付

    public static final int TYPE_PAY_SUBJECT_YEAR = 2;//年支付

    public static final int TYPE_PAY_SUBJECT_FOREVER = 3;//终生支付

    public static final int TYPE_PAY_SUBJECT_NEW_USER = 4;//新用户

    public static final int TYPE_PAY_SUBJECT_THREE_YEAR = 5;//三年

    /**
     * The three AI word codes extend the subject range to 6, 7 and 8.
     */
    public static final int TYPE_PAY_SUBJECT_AI_WORD_1 = 6;

    public static final int TYPE_PAY_SUBJECT_AI_WORD_2 = 7;

    public static final int TYPE_PAY_SUBJECT_AI_WORD_3 = 8;

    public static final String TYPE_PLATFORM_WECHAT = "wechat";

    public static final String TYPE_PLATFORM_ALIPAY = "alipay";

    public static final int TYPE_PAY_RELEASE = 1;//线上支付
}
