/*
 * Constants for the getDetailInfoMWriting.action request: a ParamWhat code, the URL under
 * BaseParam's base, and a cache key.
 */
package com.ixrenia.writing.logic;

public class GetWritingParam {
    public final static int WHAT = ParamWhat.GETWRITINGPARAM_WHAT;
    public final static String URL = BaseParam.DOMAIN_API_PROJECT + "getDetailInfoMWriting.action";
    public final static String CACHEKEY = "getDetailInfoMWriting";
}
