/*
 * Constants for the addOrUpdateChapterMWriting.action request: its ParamWhat code, the URL joined
 * onto BaseParam's base, and a cache key.
 */
package com.ixrenia.writing.logic;

public class AddOrUpdateChapterParam {
    public final static int WHAT = ParamWhat.ADDORUPDATECHAPTERPARAM_WHAT;
    public final static String URL = BaseParam.DOMAIN_API_PROJECT + "addOrUpdateChapterMWriting.action";
    public final static String CACHEKEY = "addOrUpdateChapterMWriting";
}
