/*
 * Pairs a ParamWhat code with the updateAvatarUser.action URL under BaseParam's base and a cache
 * key.
 */
package com.ixrenia.writing.logic;

public class UpdateAvatarParam {
    public final static int WHAT = ParamWhat.UPDATEAVATARPARAM_WHAT;
    public final static String URL = BaseParam.DOMAIN_API_PROJECT + "updateAvatarUser.action";
    public final static String CACHEKEY = "updateAvatarUser";
}
