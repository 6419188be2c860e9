/*
 * Pairs a ParamWhat code with the vipSetPay.action URL and a cache key.
 */
package com.ixrenia.writing.logic;

public class VIPSetParam {
    public final static int WHAT = ParamWhat.VIPSETPARAM_WHAT;
    public final static String URL = BaseParam.DOMAIN_API_PROJECT + "vipSetPay.action";
    public final static String CACHEKEY = "vipSetPay";
}
