/*
 * Registers the app with WeChat whenever any broadcast reaches this receiver: it builds an SDK API
 * handle without an app id, then registers the app id on it.
 */
package com.ixrenia.writing.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 收到广播后，调用API向微信注册本应用。
 */
public class AppRegister extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, null, false);
        api.registerApp("YOUR_WECHAT_APP_ID"); // 将该app注册到微信
    }
}
