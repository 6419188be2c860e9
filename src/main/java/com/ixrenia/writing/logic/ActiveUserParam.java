/*
 * Pairs a ParamWhat code with the activeUser.action URL, built on BaseParam's base, and a cache
 * key.
 */
package com.ixrenia.writing.logic;

public class ActiveUserParam {
    public final static int WHAT = ParamWhat.ACTIVEUSERPARAM_WHAT;
    public final static String URL = BaseParam.DOMAIN_API_PROJECT + "activeUser.action";
    public final static String CACHEKEY = "activeUser";
}
