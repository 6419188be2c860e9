/*
 * Holds a ParamWhat code, a cache key, and a URL taken from Pluto.resolve on a fixed address
 * rather than BaseParam's base.
 */
package com.ixrenia.writing.logic;

public class CreateShortLinkParam {
    public final static int WHAT = ParamWhat.CREATESHORTLINKPARAM_WHAT;
    public final static String URL = com.ixrenia.pluto.Pluto.resolve("https://api.example/notebook/createShortLink.action");
    public final static String CACHEKEY = "createShortLink";
}
