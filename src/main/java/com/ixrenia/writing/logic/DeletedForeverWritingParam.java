/*
 * Constants for the deleteForeverMWriting.action request: its ParamWhat code, the URL joined onto
 * BaseParam's base, and a cache key.
 */
package com.ixrenia.writing.logic;

public class DeletedForeverWritingParam {
    public final static int WHAT = ParamWhat.DELETEDFOREVERWRITINGPARAM_WHAT;
    public final static String URL = BaseParam.DOMAIN_API_PROJECT + "deleteForeverMWriting.action";
    public final static String CACHEKEY = "deleteForeverMWriting";
}
