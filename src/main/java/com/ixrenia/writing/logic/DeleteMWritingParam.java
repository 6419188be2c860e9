/*
 * Pairs a ParamWhat code with the deleteMWriting.action URL under BaseParam's base and a cache
 * key.
 */
package com.ixrenia.writing.logic;

public class DeleteMWritingParam {
    public final static int WHAT = ParamWhat.DELETEMWRITINGPARAM_WHAT;
    public final static String URL = BaseParam.DOMAIN_API_PROJECT + "deleteMWriting.action";
    public final static String CACHEKEY = "deleteMWriting";
}
