/*
 * Constants for the parseChapterNameAICreate.action request: a ParamWhat code, the URL under
 * BaseParam's base, and a cache key.
 */
package com.ixrenia.writing.logic;

public class ParseChapterNameParam {
    public final static int WHAT = ParamWhat.PARSECHAPTERNAMEPARAM_WHAT;
    public final static String URL = BaseParam.DOMAIN_API_PROJECT + "parseChapterNameAICreate.action";
    public final static String CACHEKEY = "parseChapterNameAICreate";
}
