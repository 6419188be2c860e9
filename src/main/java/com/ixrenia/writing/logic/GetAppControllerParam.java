/*
 * Constants for the getAppController.action request: a ParamWhat code, the URL under BaseParam's
 * base, and a cache key.
 */
package com.ixrenia.writing.logic;

public class GetAppControllerParam {
    public final static int WHAT = ParamWhat.GETAPPCONTROLLERPARAMM_WHAT;
    public final static String URL = BaseParam.DOMAIN_API_PROJECT + "getAppController.action";
    public final static String CACHEKEY = "getAppController";
}
