/*
 * Holds the updateGenderUser.action URL under BaseParam's base, a cache key, and
 * UPDATEUSERNAMEPARAM_WHAT as its code.
 */
package com.ixrenia.writing.logic;

public class UpdateGenderParam {
    public final static int WHAT = ParamWhat.UPDATEUSERNAMEPARAM_WHAT;
    public final static String URL = BaseParam.DOMAIN_API_PROJECT + "updateGenderUser.action";
    public final static String CACHEKEY = "updateGenderUser";
}
