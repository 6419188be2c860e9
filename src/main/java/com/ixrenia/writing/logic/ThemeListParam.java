/*
 * Pairs a ParamWhat code with the listTheme.action URL under BaseParam's base and a cache key.
 */
package com.ixrenia.writing.logic;

public class ThemeListParam {
    public final static int WHAT = ParamWhat.THEME_LIST_PARAM_WHAT;
    public final static String URL = BaseParam.DOMAIN_API_PROJECT + "listTheme.action";
    public final static String CACHEKEY = "listTheme";
}
