/*
 * Constants for the addOrUpdateBookMWriting.action request: a ParamWhat code, the URL under
 * BaseParam's base, and a cache key.
 */
package com.ixrenia.writing.logic;

public class AddOrUpdateBookParam {
    public final static int WHAT = ParamWhat.ADDORUPDATEBOOKPARAM_WHAT;
    public final static String URL = BaseParam.DOMAIN_API_PROJECT + "addOrUpdateBookMWriting.action";
    public final static String CACHEKEY = "addOrUpdateBookMWriting";
}
