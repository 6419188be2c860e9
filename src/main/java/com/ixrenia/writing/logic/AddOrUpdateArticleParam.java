/*
 * Constants for the addOrUpdateArticleMWriting.action request: its ParamWhat code, the URL joined
 * onto BaseParam's base, and a cache key.
 */
package com.ixrenia.writing.logic;

public class AddOrUpdateArticleParam {
    public final static int WHAT = ParamWhat.ADDORUPDATEARTICLEPARAM_WHAT;
    public final static String URL = BaseParam.DOMAIN_API_PROJECT + "addOrUpdateArticleMWriting.action";
    public final static String CACHEKEY = "addOrUpdateArticleMWriting";
}
