/*
 * Pairs a ParamWhat code with the cancelAccountUser.action URL under BaseParam's base and a cache
 * key.
 */
package com.ixrenia.writing.logic;

public class AccountCancelParam {
    public final static int WHAT = ParamWhat.ACCOUNTCANCELPARAM_WHAT;
    public final static String URL = BaseParam.DOMAIN_API_PROJECT + "cancelAccountUser.action";
    public final static String CACHEKEY = "passArticle";
}
