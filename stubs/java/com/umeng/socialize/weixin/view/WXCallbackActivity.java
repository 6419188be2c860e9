// Stand-in for Umeng Social's WeChat callback screen (com.umeng.socialize.weixin.view
// .WXCallbackActivity). No WeChat answers here, so the screen has nothing to hand on and closes.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
