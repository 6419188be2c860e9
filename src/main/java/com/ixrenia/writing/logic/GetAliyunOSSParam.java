/*
 * Pairs a ParamWhat code with the getAliyunOSSUser.action URL under BaseParam's base and a cache
 * key.
 */
package com.ixrenia.writing.logic;

public class GetAliyunOSSParam {
    public final static int WHAT = ParamWhat.GETALIYUNOSSPARAM_WHAT;
    public final static String URL = BaseParam.DOMAIN_API_PROJECT + "getAliyunOSSUser.action";
    public final static String CACHEKEY = "getAliyunOSSUser";
}
