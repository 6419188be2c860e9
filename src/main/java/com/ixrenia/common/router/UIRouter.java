/*
 * Singleton that opens the pay screen through ARouter, passing the two arguments as extras keyed
 * "isShowAIPay" and "payLocation", which the target page must read under those keys.
 */
package com.ixrenia.common.router;

import com.alibaba.android.arouter.launcher.ARouter;

public class UIRouter {
    private static UIRouter instance;

    private UIRouter() {

    }

    public static UIRouter getInstance() {
        if (instance == null)
            instance = new UIRouter();
        return instance;
    }

    public void navigateToPay(boolean isShowAIPay, String payLocation) {
        ARouter.getInstance().build(UIRouterTable.PATH_PAY_ACTIVITY)
                .withBoolean("isShowAIPay", isShowAIPay)
                .withString("payLocation", payLocation)
                .navigation();
    }
}
