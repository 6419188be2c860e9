/*
 * Holds a ParamWhat code, a cache key, and a URL from Pluto.resolve on a fixed address instead of
 * BaseParam's base.
 */
package com.ixrenia.writing.logic;

public class GetShortArticleListParam {
    public final static int WHAT = ParamWhat.GETSHORTARTICLELISTPARAM_WHAT;
    public final static String URL = com.ixrenia.pluto.Pluto.resolve("https://api.example/notebook/queryShortEssay.action");
    public final static String CACHEKEY = "queryShortEssay";
}
