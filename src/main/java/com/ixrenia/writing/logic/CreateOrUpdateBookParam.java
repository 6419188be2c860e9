/*
 * Constants for the addOrUpdateBookMWriting.action request under its own ParamWhat code, with the
 * URL built on BaseParam's base.
 */
package com.ixrenia.writing.logic;

public class CreateOrUpdateBookParam {
    public final static int WHAT = ParamWhat.CREATEORUPDATEBOOKPARAM_WHAT;
    public final static String URL = BaseParam.DOMAIN_API_PROJECT + "addOrUpdateBookMWriting.action";
    public final static String CACHEKEY = "addOrUpdateBookMWriting";
}
