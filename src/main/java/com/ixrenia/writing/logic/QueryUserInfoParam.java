/*
 * Pairs a ParamWhat code with the queryInfoUser.action URL under BaseParam's base and a cache key.
 */
package com.ixrenia.writing.logic;

public class QueryUserInfoParam {
    public final static int WHAT = ParamWhat.QUERYINFOUSER_WHAT;
    public final static String URL = BaseParam.DOMAIN_API_PROJECT + "queryInfoUser.action";
    public final static String CACHEKEY = "queryInfoUser";
}
