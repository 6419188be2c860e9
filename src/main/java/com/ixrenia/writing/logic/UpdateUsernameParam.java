/*
 * Holds the updateNameUser.action URL under BaseParam's base, a cache key, and
 * UPDATEGENDERPARAM_WHAT as its code.
 */
package com.ixrenia.writing.logic;

public class UpdateUsernameParam {
    public final static int WHAT = ParamWhat.UPDATEGENDERPARAM_WHAT;
    public final static String URL = BaseParam.DOMAIN_API_PROJECT + "updateNameUser.action";
    public final static String CACHEKEY = "updateNameUser";
}
