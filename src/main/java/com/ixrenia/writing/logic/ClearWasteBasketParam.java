/*
 * Constants for the clearWasteBasketMWriting.action request: its ParamWhat code, the URL joined
 * onto BaseParam's base, and a cache key.
 */
package com.ixrenia.writing.logic;

public class ClearWasteBasketParam {
    public final static int WHAT = ParamWhat.CLEARWASTEBASKETPARAM_WHAT;
    public final static String URL = BaseParam.DOMAIN_API_PROJECT + "clearWasteBasketMWriting.action";
    public final static String CACHEKEY = "clearWasteBasketMWriting";

}
