/*
 * Pairs a ParamWhat code with the updateCheckDevice.action URL under BaseParam's base; its cache
 * key is update_check.
 */
package com.ixrenia.writing.logic;

public class UpdateCheckParam {
    public final static int WHAT = ParamWhat.UPDATECHECKPARAM_WHAT;
    public final static String URL = BaseParam.DOMAIN_API_PROJECT + "updateCheckDevice.action";
    public final static String CACHEKEY = "update_check";
}
