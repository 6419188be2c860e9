/*
 * Holds a ParamWhat code and the getIllegalUser.action URL; the matching key string sits in
 * getInnerController, not CACHEKEY.
 */
package com.ixrenia.writing.logic;

public class GetIllegalParam {
    public final static int WHAT = ParamWhat.GETILLEGALPARAM_WHAT;
    public final static String URL = BaseParam.DOMAIN_API_PROJECT + "getIllegalUser.action";
    public final static String getInnerController = "getIllegalUser";
}
