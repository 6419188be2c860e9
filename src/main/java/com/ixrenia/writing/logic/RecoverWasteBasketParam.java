/*
 * Constants for the recoverWasteBasketMWriting.action request: its ParamWhat code, the URL joined
 * onto BaseParam's base, and a cache key.
 */
package com.ixrenia.writing.logic;

public class RecoverWasteBasketParam {
    public final static int WHAT = ParamWhat.RECOVERWASTEBASKETPARAM_WHAT;
    public final static String URL = BaseParam.DOMAIN_API_PROJECT + "recoverWasteBasketMWriting.action";
    public final static String CACHEKEY = "recoverWasteBasketMWriting";
}
