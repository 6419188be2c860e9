/*
 * Drives the pay screen end to end against AppTestSupport's server. A user is registered, the
 * screen is opened through the router, and the tests click items and the open button. WeChat's
 * reply is imitated by sending a PayResp bundle through the SDK's MMessageActV2, which starts
 * WXPayEntryActivity. The screen then polls the order, and AppTestSupport.idle(3000) advances the
 * looper clock so that each 3 s retry runs. Results are read from view text, the latest dialog,
 * toasts, UserStore and the server's order records.
 */
package com.ixrenia.pay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixrenia.common.router.UIRouter;
import com.ixrenia.writing.AppTestSupport;
import com.ixrenia.writing.R;
import com.ixrenia.writing.util.UserStore;
import com.ixrenia.writing.wxapi.WXEntryActivity;
import com.ixrenia.writing.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.WritingServer;

@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {

    /** Opens the pay screen the way the app's entries do, through the ARouter route. */
    private PayActivity open(String userId, boolean showAiPay) {
        // Registers the user first so the screen has a user and data to load.
        AppTestSupport.registered(userId, "writer " + userId);
        PayActivity activity = route(showAiPay);
        // Non-empty tv_per6 text means the server's item list has arrived.
        AppTestSupport.await(() -> text(activity, R.id.tv_per6).length() > 0);
        return activity;
    }

    private PayActivity route(boolean showAiPay) {
        // Routes must be registered before navigating. Under Robolectric, navigation only records
        // the started intent, so the activity is built from that intent.
        AppTestSupport.routes();
        UIRouter.getInstance().navigateToPay(showAiPay, "person_center_vip_icon");
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Confirms the route resolves to PayActivity before building it with the same extras.
        assertEquals(PayActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(PayActivity.class, next).setup().get();
    }

    /** Lets the 3 s retries of the order polling run until the dialog no longer says to wait. */
    private static void polls() {
        // First waits until polling has begun, that is, until the wait dialog shows.
        AppTestSupport.await(() -> "请稍候…".equals(dialogMessage()));
        // Gives up after 60 s of real time, so a poll that never ends fails instead of hanging.
        long end = System.currentTimeMillis() + 60_000;
        while ("请稍候…".equals(dialogMessage())) {
            assertTrue("still polling", System.currentTimeMillis() < end);
            // Moves the clock past one retry delay. The real-time sleep gives work off the main
            // looper a moment before idle(0) runs whatever that work posted.
            AppTestSupport.idle(3000);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            AppTestSupport.idle(0);
        }
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null when no dialog has shown or the latest one is closed.
        return dialog != null && dialog.isShowing() ? text(dialog) : null;
    }

    private static String text(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.tv_dialog_message)).getText().toString();
    }

    /** WeChat answers a payment by starting the app's WXPayEntryActivity, as its SDK does. */
    private static void wechatAnswers(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = bundle;
        // send must report success. The intent it started is then built into WXPayEntryActivity,
        // which handles the reply and finishes at once.
        assertTrue(MMessageActV2.send(RuntimeEnvironment.getApplication(), args));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get();
        assertTrue(entry.isFinishing());
    }

    @Test
    public void routeOpensPayScreenWithUserAndServerItems() {
        PayActivity activity = open("pay00001", true);

        // payLocation matches the value passed to navigateToPay, so it travels through the router.
        assertEquals("person_center_vip_icon", activity.payLocation);
        // Visible here because showAiPay is true. vipLabelFollowsServerLevel checks that it is
        // GONE when showAiPay is false.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lo_ai).getVisibility());
        assertEquals("writer-pay00001", text(activity, R.id.tv_user_name));
        assertEquals("普通用户", text(activity, R.id.tv_vip));
        AppTestSupport.await(() -> "AI剩余字数：0字".equals(text(activity, R.id.tv_ai)));
        assertEquals("Monthly", text(activity, R.id.tv_per1));
        assertEquals("¥18", text(activity, R.id.tv_price1));
        assertEquals("All VIP features for a year", text(activity, R.id.tv_remark2));
        assertEquals("AI 1M", text(activity, R.id.tv_per6));
        assertEquals("¥9.9", text(activity, R.id.tv_price4));
    }

    @Test
    public void wechatPayCreatesOrderPollsUnpaidAndSucceedsOncePaid() {
        WritingServer server = AppTestSupport.server();
        PayActivity activity = open("pay00002", false);
        activity.findViewById(R.id.lo_item2).performClick();
        // Selects the second item and opens an order, which the server records before the app
        // tries WeChat.
        activity.findViewById(R.id.tv_open_vip).performClick();
        AppTestSupport.await(() -> server.lastOrderNo("pay00002") != null);
        // The test device has no WeChat installed, so the app reports it missing after the order
        // exists. The test then answers in WeChat's place.
        AppTestSupport.await(() -> "请先安装微信".equals(ShadowToast.getTextOfLatestToast()));

        wechatAnswers(BaseResp.ErrCode.ERR_OK);
        // Each await step advances one retry. After three queries the server still says unpaid,
        // and the dialog keeps waiting.
        AppTestSupport.await(() -> {
            AppTestSupport.idle(3000);
            return server.orderQueries(server.lastOrderNo("pay00002")) >= 3;
        });
        assertEquals("请稍候…", dialogMessage());

        // Item 2 is the yearly membership, so once paid the screen shows the yearly message and
        // the label 年度会员. isverify becomes 2, the level that vipLabelFollowsServerLevel maps to
        // that label.
        assertTrue(server.markOrderPaid(server.lastOrderNo("pay00002")));
        AppTestSupport.await(() -> {
            AppTestSupport.idle(3000);
            String message = dialogMessage();
            return message != null && message.startsWith("恭喜您开通年度会员，有效期至");
        });
        AppTestSupport.await(() -> "年度会员".equals(text(activity, R.id.tv_vip)));
        assertEquals(2, UserStore.getUser().isverify);
    }

    @Test
    public void vipTermsLinkShowsTermsPage() {
        PayActivity activity = open("pay00003", false);
        activity.findViewById(R.id.tv_service).performClick();
        VipServiceActivity terms = AppTestSupport.follow(activity, VipServiceActivity.class);
        String url = shadowOf((android.webkit.WebView) terms.findViewById(R.id.wb_server)).getLastLoadedUrl();
        // The terms page loads this path under the server's base url.
        assertEquals(AppTestSupport.server().url() + "writing/vip_service_en", url);
    }

    @Test
    public void wechatEntriesHandleIntentsAndFailedPayReachesPayScreen() {
        PayActivity activity = open("pay00004", false);
        // No item is clicked, so the default selection is ordered.
        activity.findViewById(R.id.tv_open_vip).performClick();
        AppTestSupport.await(() -> AppTestSupport.server().lastOrderNo("pay00004") != null);

        // After only idle(0), the cancel already shows the unpaid message, and the user stays
        // non-VIP.
        wechatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL);
        AppTestSupport.idle(0);
        assertEquals("订单未支付，如已付款请联系客服", dialogMessage());
        assertFalse(UserStore.getUser().isverify > 0);

        // WXEntryActivity started without any WeChat data still finishes at once.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        assertTrue(entry.isFinishing());
    }

    @Test
    public void vipLabelFollowsServerLevel() {
        WritingServer server = AppTestSupport.server();
        // Pairs of server level and expected label. Level 3 has no label, so the text is empty.
        String[][] levels = {{"1", "月度会员"}, {"2", "年度会员"}, {"5", "三年会员"}, {"3", ""}};
        for (String[] level : levels) {
            // Each level gets a fresh user, such as payvip01, so each route reads its own server
            // state.
            String userId = "payvip0" + level[0];
            AppTestSupport.registered(userId, userId);
            server.setVip(userId, Integer.parseInt(level[0]));
            PayActivity activity = route(false);
            AppTestSupport.await(() -> level[1].equals(text(activity, R.id.tv_vip)));
            // route(false) keeps the AI block hidden at every level.
            assertEquals(View.GONE, activity.findViewById(R.id.lo_ai).getVisibility());
        }
    }

    @Test
    public void itemChoiceShowsVipTipsOnlyForMemberships() {
        PayActivity activity = open("pay00005", false);
        // Choosing item 4 selects it alone. VIP tips stay hidden for it but show for item 3.
        activity.findViewById(R.id.lo_item4).performClick();
        assertTrue(activity.findViewById(R.id.lo_item4).isSelected());
        assertFalse(activity.findViewById(R.id.lo_item1).isSelected());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_vip_tips).getVisibility());
        activity.findViewById(R.id.lo_item3).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_vip_tips).getVisibility());
    }

    @Test
    public void orderTheServerRefusesShowsCreateOrderFailed() {
        WritingServer server = AppTestSupport.server();
        // The user is signed in without being registered, so the server refuses the order. The
        // result is a toast, no order number and no dialog.
        AppTestSupport.signedIn("pay00007");
        PayActivity unknown = route(false);
        AppTestSupport.await(() -> text(unknown, R.id.tv_per6).length() > 0);
        unknown.findViewById(R.id.tv_open_vip).performClick();
        AppTestSupport.await(() -> "创建订单失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.lastOrderNo("pay00007"));
        assertNull(dialogMessage());
    }

    @Test
    public void pollingGivesUpAfterTwentyRetries() {
        PayActivity activity = open("pay00008", false);
        activity.findViewById(R.id.tv_open_vip).performClick();
        AppTestSupport.await(() -> "请先安装微信".equals(ShadowToast.getTextOfLatestToast())); // the order reached the app
        wechatAnswers(BaseResp.ErrCode.ERR_OK);
        // Polling runs until the dialog changes. With the order never marked paid, it gives up.
        polls();
        assertEquals("网络较慢，如已付款未到账请联系客服", dialogMessage());
        // 21 queries: the first query plus twenty retries.
        assertEquals(21, AppTestSupport.server().orderQueries(AppTestSupport.server().lastOrderNo("pay00008")));
    }
}
