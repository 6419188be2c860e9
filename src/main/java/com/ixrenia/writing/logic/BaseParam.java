/*
 * Builds the shared API base by joining Pluto.URL_DOMAIN, the project name and a slash.
 */
package com.ixrenia.writing.logic;

import com.ixrenia.pluto.Pluto;

public class BaseParam {
    public static String API_PROJECT = "writing";
    /**
     * Computed once when the class loads, so later changes to API_PROJECT leave it unchanged.
     */
    public final static String DOMAIN_API_PROJECT = Pluto.URL_DOMAIN + API_PROJECT + "/";
}
