/*
 * Clicks the Me tab's share button twice. With a WeChat activity registered, the WeChat option
 * starts an intent aimed at com.tencent.mm. The QQ option goes through a system chooser. Both
 * carry the slogan string followed by the app address.
 */
package com.ixrenia.writing.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.app.Dialog;

import com.ixrenia.writing.AppTestSupport;
import com.ixrenia.writing.R;
import com.ixrenia.writing.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class ShareUtilsTest {

    @Test
    public void shareTheAppToAnInstalledWechatOrThroughTheChooser() throws Exception {
        MainActivity main = AppTestSupport.meTab(UUID.randomUUID().toString().substring(0, 8));
        ComponentName wechat = new ComponentName("com.tencent.mm", "com.tencent.mm.ShareActivity");
        // Registering the activity plus an ACTION_SEND text/plain DEFAULT filter makes WeChat
        // resolvable, so the share code sees it as installed.
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(wechat);
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addDataType("text/plain");
        send.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(wechat, send);
        // The address follows the slogan with no separator between them.
        String text = main.getString(R.string.writing_assistant_slogan) + "http://app.example";

        main.findViewById(R.id.bt_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.lo_share_wechat).performClick();
        Intent toWechat = shadowOf(main).getNextStartedActivity();
        assertEquals("com.tencent.mm", toWechat.getPackage());
        assertEquals(text, toWechat.getStringExtra(Intent.EXTRA_TEXT));

        // getNextStartedActivity already consumed the WeChat intent, so the next started activity
        // is the one from this second sheet.
        main.findViewById(R.id.bt_share).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.lo_share_qq).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share intent in EXTRA_INTENT, which is where the text is
        // checked.
        Intent toQq = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(text, toQq.getStringExtra(Intent.EXTRA_TEXT));
    }
}
