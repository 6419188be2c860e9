/*
 * Holds a ParamWhat code, a cache key, and a URL from Pluto.resolve on a fixed address, bypassing
 * BaseParam's base.
 */
package com.ixrenia.writing.logic;

public class MoreLinkParseParam {
    public final static int WHAT = ParamWhat.MORELINKPARSEPARAM_WHAT;
    public final static String URL = com.ixrenia.pluto.Pluto.resolve("https://api.example/notebook/moreLinkAIChat.action");
    public final static String CACHEKEY = "moreLink";
}
