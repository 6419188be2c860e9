/*
 * Constants for the updateFoldFaceMWriting.action request: a ParamWhat code, the URL under
 * BaseParam's base, and a cache key.
 */
package com.ixrenia.writing.logic;

public class UpdateCategoryPicParam {
    public final static int WHAT = ParamWhat.UPDATECATEGORYPICPARAM_WHAT;
    public final static String URL = BaseParam.DOMAIN_API_PROJECT + "updateFoldFaceMWriting.action";
    public final static String CACHEKEY = "updateFoldFaceMWriting";
}
