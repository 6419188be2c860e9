/*
 * Pairs a ParamWhat code with the loginOrRegisterUser.action URL under BaseParam's base; its cache
 * key is user_info.
 */
package com.ixrenia.writing.logic;

public class LoginParam {
    public final static int WHAT = ParamWhat.LOGINPARAM_WHAT;
    public final static String URL = BaseParam.DOMAIN_API_PROJECT + "loginOrRegisterUser.action";
    public final static String CACHEKEY = "user_info";
}
