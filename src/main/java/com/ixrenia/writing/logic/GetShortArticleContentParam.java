/*
 * Holds a ParamWhat code, a cache key, and a URL that Pluto.resolve returns for a fixed address,
 * not one built on BaseParam's base.
 */
package com.ixrenia.writing.logic;

public class GetShortArticleContentParam {
    public final static int WHAT = ParamWhat.GETSHORTARTICLECONTENTPARAM_WHAT;
    public final static String URL = com.ixrenia.pluto.Pluto.resolve("https://api.example/notebook/queryContentShortEssay.action");
    public final static String CACHEKEY = "queryContentEssay";
}
