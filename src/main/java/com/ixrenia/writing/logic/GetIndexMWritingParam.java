/*
 * Constants for the getIndexQuickDataMWriting.action request: its ParamWhat code, the URL joined
 * onto BaseParam's base, and a cache key.
 */
package com.ixrenia.writing.logic;

public class GetIndexMWritingParam {
    public final static int WHAT = ParamWhat.GETINDEXMWRITINGPARAM_WHAT;
    public final static String URL = BaseParam.DOMAIN_API_PROJECT + "getIndexQuickDataMWriting.action";
    public final static String CACHEKEY = "getIndexQuickDataMWriting";
}
