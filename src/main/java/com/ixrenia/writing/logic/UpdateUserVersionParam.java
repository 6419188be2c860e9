/*
 * Holds the updateVersionUser.action URL under BaseParam's base, a cache key, and LOGINPARAM_WHAT
 * as its code.
 */
package com.ixrenia.writing.logic;

public class UpdateUserVersionParam {
    public final static int WHAT = ParamWhat.LOGINPARAM_WHAT;
    public final static String URL = BaseParam.DOMAIN_API_PROJECT + "updateVersionUser.action";
    public final static String CACHEKEY = "updateVersionUser";
}
