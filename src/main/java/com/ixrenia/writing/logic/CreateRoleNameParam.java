/*
 * Constants for the createNameAICreate.action request: a ParamWhat code, the URL under BaseParam's
 * base, and a cache key.
 */
package com.ixrenia.writing.logic;

public class CreateRoleNameParam {
    public final static int WHAT = ParamWhat.CREATEROLENAMEPARAM_WHAT;
    public final static String URL = BaseParam.DOMAIN_API_PROJECT + "createNameAICreate.action";
    public final static String CACHEKEY = "createNameAICreate";
}
