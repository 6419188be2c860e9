/*
 * Pairs a ParamWhat code with the checkIsVipPay.action URL under BaseParam's base and a cache key.
 */
package com.ixrenia.writing.logic;

public class PayCheckParam {
    public final static int WHAT = ParamWhat.PAYCHECKPARAM_WHAT;
    public final static String URL = BaseParam.DOMAIN_API_PROJECT + "checkIsVipPay.action";
    public final static String CACHEKEY = "checkIsVipPay";
}
