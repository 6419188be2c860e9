/*
 * Groups one request's constants: a ParamWhat code, the createTextAICreate.action URL under
 * BaseParam's base, and a cache key.
 */
package com.ixrenia.writing.logic;

public class AICreateContentParam {
    public final static int WHAT = ParamWhat.AICREATECONTENTPARAM_WHAT;
    public final static String URL = BaseParam.DOMAIN_API_PROJECT + "createTextAICreate.action";
    public final static String CACHEKEY = "createTextAICreate";
}
