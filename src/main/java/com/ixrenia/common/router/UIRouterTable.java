/*
 * Route path constants used for ARouter navigation.
 */
package com.ixrenia.common.router;

public class UIRouterTable {
    public static final String PATH_PAY_ACTIVITY = "/pay/PayActivity";
}
