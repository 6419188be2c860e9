/*
 * Constants for the getWasteBasketMWriting.action request: a ParamWhat code, the URL under
 * BaseParam's base, and a cache key.
 */
package com.ixrenia.writing.logic;

public class GetWasteBasketParam {
    public final static int WHAT = ParamWhat.GETWASTEBASKETPARAM_WHAT;
    public final static String URL = BaseParam.DOMAIN_API_PROJECT + "getWasteBasketMWriting.action";
    public final static String CACHEKEY = "getWasteBasketMWriting";
}
