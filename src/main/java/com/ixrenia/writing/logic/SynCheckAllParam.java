/*
 * Pairs a ParamWhat code with the syncCheckMWriting.action URL under BaseParam's base and a cache
 * key.
 */
package com.ixrenia.writing.logic;

public class SynCheckAllParam {
    public final static int WHAT = ParamWhat.SYNCHECKALLPARAM_WHAT;
    public final static String URL = BaseParam.DOMAIN_API_PROJECT + "syncCheckMWriting.action";
    public final static String CACHEKEY = "syncCheckMWriting";
}
