/*
 * Checks that the Me tab hides the VIP tool for a new random user and shows it for one fixed ID.
 * It also checks that each of the tool's four actions on another user gets only a failure toast
 * and leaves that user's server VIP level at "0".
 */
package com.ixrenia.writing.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import com.ixrenia.writing.AppTestSupport;
import com.ixrenia.writing.R;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.UUID;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class VipSetActivityTest {

    /** The VIP level the server holds for a user. */
    private static String serverVip(String userId) throws Exception {
        // Asks the server's user-info endpoint directly and returns content.isverify as a string,
        // which this test reads as the VIP level.
        Request request = new Request.Builder().url(AppTestSupport.server().url() + "writing/queryInfoUser.action")
                .post(new FormBody.Builder().add("userId", userId).build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return com.google.gson.JsonParser.parseString(response.body().string()).getAsJsonObject()
                    .getAsJsonObject("content").get("isverify").getAsString();
        }
    }

    @Test
    public void vipToolShowsOnlyToAdminsAndTheServerRefusesIt() throws Exception {
        // A new random user sees no VIP row.
        assertEquals(View.GONE, AppTestSupport.meTab(UUID.randomUUID().toString().substring(0, 8))
                .findViewById(R.id.lo_vip_set).getVisibility());

        String member = UUID.randomUUID().toString().substring(0, 8);
        AppTestSupport.registered(member, "Member");
        // The Me tab for this ID shows the row, and the tool opens with this ID filled in as the
        // target.
        MainActivity main = AppTestSupport.meTab("8f8192f1");
        assertEquals(View.VISIBLE, main.findViewById(R.id.lo_vip_set).getVisibility());
        main.findViewById(R.id.bt_vip_set).performClick();
        VipSetActivity tool = AppTestSupport.follow(main, VipSetActivity.class);
        EditText target = tool.findViewById(R.id.ed_userid);
        assertEquals("8f8192f1", target.getText().toString());

        target.setText(member);
        for (int button : new int[]{R.id.bt_set_vip_month, R.id.bt_set_vip_year, R.id.bt_set_vip_forever, R.id.bt_clear_vip}) {
            // Resets toasts, so each wait sees only this button's toast.
            ShadowToast.reset();
            tool.findViewById(button).performClick();
            AppTestSupport.await(() -> ShadowToast.getTextOfLatestToast() != null);
            // Every action gets 操作失败, the expected failure text.
            assertEquals("操作失败", ShadowToast.getTextOfLatestToast());
        }
        assertEquals("0", serverVip(member));
        // The key note_today must hold 0 rather than the -1 returned when it is missing.
        assertEquals(0, MMKV.defaultMMKV().decodeInt("note_today", -1));
    }
}
