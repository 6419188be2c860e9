/*
 * Constants for the addOrUpdateFoldMWriting.action request: a ParamWhat code, the URL under
 * BaseParam's base, and a cache key.
 */
package com.ixrenia.writing.logic;

public class AddOrUpdateFoldParam {
    public final static int WHAT = ParamWhat.ADDORUPDATEFOLDPARAM_WHAT;
    public final static String URL = BaseParam.DOMAIN_API_PROJECT + "addOrUpdateFoldMWriting.action";
    public final static String CACHEKEY = "addOrUpdateFoldMWriting";
}
