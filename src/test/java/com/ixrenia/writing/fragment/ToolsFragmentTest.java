/*
 * Robolectric tests of MainActivity's tools tab and the screens its entries open: word statistics,
 * the name generator, the short-article list and reader, the waste basket, the invite code and the
 * reader and help links. Each test makes a time-based user id, and tools() registers that user,
 * builds MainActivity, switches to the tools tab and keeps the activity in host. The started
 * screens are then reached with AppTestSupport.follow, and dialogs, toasts and started intents are
 * read through Robolectric shadows. The waste-basket test first puts data on the server with
 * call() and deleted(), as another device would.
 */
package com.ixrenia.writing.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.ixrenia.pay.activity.PayActivity;
import com.ixrenia.common.model.User;
import com.ixrenia.writing.AppTestSupport;
import com.ixrenia.writing.R;
import com.ixrenia.writing.activity.CharStatisticActivity;
import com.ixrenia.writing.activity.MainActivity;
import com.ixrenia.writing.common.AiSettings;
import com.ixrenia.writing.activity.CreateNameActivity;
import com.ixrenia.writing.activity.ShortArticleListActivity;
import com.ixrenia.writing.activity.ArticleBokeMainActivity;
import com.ixrenia.writing.activity.ObtainAICountTaskActivity;
import com.ixrenia.writing.activity.WasteBasketActivity;
import com.google.gson.JsonObject;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import java.io.IOException;
import com.ixrenia.writing.model.ShortArticle;
import com.ixrenia.writing.service.AudioPlayService;
import com.ixrenia.writing.view.AudioPlayerView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import jp.wasabeef.richeditor.RichEditor;
import android.app.Application;
import android.content.ComponentName;
import android.provider.MediaStore;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import com.ixrenia.writing.data.WordCountManager;
import com.ixrenia.writing.data.WritingCache;
import com.ixrenia.writing.model.WordStatistic;
import com.ixrenia.writing.util.UserStore;
import com.ixrenia.writing.view.MessageDialog;
import com.ixrenia.writing.view.WordCountDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ToolsFragmentTest {

    /**
     * Set by tools() before any test reads it; used to read the intents MainActivity starts.
     */
    private Activity host;

    @After
    public void idle() {
        // syncPending is static and outlives the test, so it is cleared after each one to keep
        // later tests from seeing a sync in progress.
        WritingCache.syncPending = false;
    }

    /** A registered user opens the app and turns to the tools tab. */
    private View tools(String userId) {
        AppTestSupport.registered(userId, "writer");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.idle(100);
        main.findViewById(R.id.navigation_show).performClick();
        host = main;
        // The root view of the activity's window, so views of the tab and of the activity's other
        // parts can both be looked up from it.
        return main.findViewById(R.id.lo_word_statistic).getRootView();
    }

    /**
     * Fails the test unless the latest dialog exists and is showing; the shown dialog is returned
     * for further taps.
     */
    private static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        return dialog;
    }

    @Test
    public void statisticsChartTheLastSevenDaysAndKeepDetailsForVip() {
        String userId = "stat" + System.nanoTime();
        // Starts the counts from zero, then seeds 120 words for today and 800 in total, the values
        // the charts are checked against.
        WordCountManager.getInstance().reset();
        WordCountManager.getInstance().addToTodayWords(120);
        WordCountManager.getInstance().addToAllWords(800);

        View tab = tools(userId);
        // While a sync is pending the entry only toasts; no screen is started.
        WritingCache.syncPending = true;
        tab.findViewById(R.id.lo_word_statistic).performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.syncing_data), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(host).getNextStartedActivity());

        WritingCache.syncPending = false;
        tab.findViewById(R.id.lo_word_statistic).performClick();
        CharStatisticActivity screen = AppTestSupport.follow(host, CharStatisticActivity.class);
        List<WordStatistic> totals = WordCountManager.getInstance().getAllStatistics();
        List<Entry> line = ((LineDataSet) ((LineChart) screen.findViewById(R.id.chart1_all)).getData().getDataSetByIndex(0)).getValues();
        assertEquals(7, line.size());
        // The seven line points are the last seven totals in order: with ten stored totals, point
        // 0 is totals[3] and point 6 is totals[9].
        for (int i = 0; i < 7; i++) {
            assertEquals(totals.get(totals.size() - 7 + i).wordCount, line.get(i).getY(), 0);
        }
        // The last point is today's total, the seeded 800.
        assertEquals(800, line.get(6).getY(), 0);
        List<?> bars = ((BarChart) screen.findViewById(R.id.chart_today)).getData().getDataSetByIndex(0).getValues();
        // Bar 6 is today's 120 words; bar 5, the day before, has none.
        assertEquals(120, ((Entry) bars.get(6)).getY(), 0);
        assertEquals(0, ((Entry) bars.get(5)).getY(), 0);

        // Not VIP: the detail asks to upgrade and leads to the pay screen.
        AppTestSupport.routes();
        screen.findViewById(R.id.iv_all_word_scare).performClick();
        dialog().findViewById(R.id.bt_dialog_right).performClick();
        AppTestSupport.follow(screen, PayActivity.class);

        // Reset drops the counts; the screen opened again shows today's total recounted from the
        // stored works (none here).
        screen.findViewById(R.id.tv_reset).performClick();
        tab.findViewById(R.id.lo_word_statistic).performClick();
        screen = AppTestSupport.follow(host, CharStatisticActivity.class);
        line = ((LineDataSet) ((LineChart) screen.findViewById(R.id.chart1_all)).getData().getDataSetByIndex(0)).getValues();
        assertEquals(0, line.get(6).getY(), 0);

        // A VIP sees the detail, in landscape.
        User vip = UserStore.getUser();
        // isverify = 1 is what makes the stored user VIP here; it must be saved through UserStore
        // for the screen to read it.
        vip.isverify = 1;
        UserStore.saveUser(vip);
        screen.findViewById(R.id.iv_all_word_scare).performClick();
        // Gives the detail dialog time to appear before it is checked.
        AppTestSupport.idle(200);
        assertTrue(dialog() instanceof WordCountDialog);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.getRequestedOrientation());
    }

    @Test
    public void nameGeneratorMakesNamesForTheSurnameAndCopiesOne() {
        String userId = "name" + System.nanoTime();
        tools(userId).findViewById(R.id.lo_create_name).performClick();
        CreateNameActivity screen = AppTestSupport.follow(host, CreateNameActivity.class);
        RecyclerView list = screen.findViewById(R.id.rcy_role_name);

        // No surname: the server refuses and the screen asks to try again, showing no names.
        screen.findViewById(R.id.tv_create).performClick();
        AppTestSupport.await(() -> screen.getString(R.string.generate_failed_retry).equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) screen.findViewById(R.id.ed_xing)).setText("欧阳");
        screen.findViewById(R.id.tv_female).performClick();
        assertTrue(screen.findViewById(R.id.tv_female).isSelected());
        screen.findViewById(R.id.tv_create).performClick();
        // Waits for more than one name, so the list is filled and not just a single row.
        AppTestSupport.await(() -> list.getAdapter().getItemCount() > 1);
        // Without measure and layout the RecyclerView has no children to read.
        layout(list);
        TextView first = list.getChildAt(0).findViewById(R.id.tv_role_name);
        String name = first.getText().toString();
        assertTrue(name, name.startsWith("欧阳") && name.length() > 2);
        // Tapping a row copies its name to the clipboard, checked below.
        list.getChildAt(0).performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(name, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    private static void layout(View view) {
        // 1080 wide and 20000 tall, exactly, so every row of the lists used here fits and is bound
        // at once.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 20000);
    }

    /** Waits while the clock runs, for the refresh layout's animations. */
    private static void until(BooleanSupplier done) {
        // Each poll first moves the clock by 100, so state that changes only as time passes can
        // finish.
        AppTestSupport.await(() -> {
            AppTestSupport.idle(100);
            return done.getAsBoolean();
        });
    }

    @Test
    public void shortArticlesRefreshAndPageToTheEnd() {
        String userId = "list" + System.nanoTime();
        tools(userId).findViewById(R.id.iv_vip_guide).performClick();
        ShortArticleListActivity screen = AppTestSupport.follow(host, ShortArticleListActivity.class);
        RecyclerView list = screen.findViewById(R.id.rc_recommed);
        SmartRefreshLayout refresh = screen.findViewById(R.id.refreshLayout);
        // Ten articles and the footer.
        until(() -> list.getAdapter().getItemCount() == 11 && refresh.getState() == RefreshState.None);
        // Rows exist only after layout, so the first title is read after it.
        layout(list);
        assertEquals("春天的第一场雨", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());

        // The server has 11 visible articles, 10 a page: the second page adds one and, being
        // short, ends the list.
        assertTrue(refresh.autoLoadMore());
        until(() -> list.getAdapter().getItemCount() == 12 && refresh.getState() == RefreshState.None);
        // After the short second page, loading more is refused.
        assertFalse(refresh.autoLoadMore());

        // Pulling down starts again from the first page.
        assertTrue(refresh.autoRefresh());
        // A refresh goes back to the first page: ten articles and the footer again.
        until(() -> list.getAdapter().getItemCount() == 11);
    }

    @Test
    public void shortArticleReadsListensSharesSavesAndOpensTheReader() {
        String userId = "essay" + System.nanoTime();
        Application app = RuntimeEnvironment.getApplication();
        // The system's part: the service the screen binds, and the article's audio.
        AudioPlayService service = Robolectric.buildService(AudioPlayService.class).create().get();
        // The screen's bindService then gets this service's binder, so its playback state can be
        // read directly.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AudioPlayService.class), service.onBind(null));
        // Gives the audio URL a 60,000 ms length and no preparing delay, so the shadow player can
        // prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AppTestSupport.server().url() + "audio/10.wav"),
                new ShadowMediaPlayer.MediaInfo(60_000, 0));
        View tab = tools(userId);

        tab.findViewById(R.id.iv_vip_guide).performClick();
        ShortArticleListActivity list = AppTestSupport.follow(host, ShortArticleListActivity.class);
        RecyclerView items = list.findViewById(R.id.rc_recommed);
        until(() -> items.getAdapter().getItemCount() == 11);
        layout(items);
        // The article is only opened once AiSettings.currentAppController is set.
        AppTestSupport.await(() -> AiSettings.currentAppController != null);
        // Child 9 is the tenth and last article of the first page.
        items.getChildAt(9).performClick();
        ArticleBokeMainActivity screen = AppTestSupport.follow(list, ArticleBokeMainActivity.class);
        RichEditor content = screen.findViewById(R.id.ed_short_article);
        AppTestSupport.await(() -> content.getHtml() != null && content.getHtml().contains("</p>"));
        // The title passed in the intent is what the mini player and the share text must contain.
        String title = ((ShortArticle) screen.getIntent().getParcelableExtra("shortArticle")).title;

        // Listen, then pause from the mini player, which still hears the player after a re-attach.
        AudioPlayerView mini = tab.findViewById(R.id.audio_player_view);
        ViewGroup parent = (ViewGroup) mini.getParent();
        int at = parent.indexOfChild(mini);
        parent.removeView(mini);
        // Put back at its old index so the tab's layout order stays the same.
        parent.addView(mini, at);
        screen.findViewById(R.id.btn_read_aloud).performClick();
        AppTestSupport.await(service::isPlaying);
        // Lets the mini player update after playback starts.
        AppTestSupport.idle(10);
        assertEquals(View.VISIBLE, mini.getVisibility());
        assertTrue(((TextView) mini.findViewById(R.id.tv_audio_title)).getText().toString().contains(title));
        mini.findViewById(R.id.btn_play_pause).performClick();
        assertFalse(service.isPlaying());
        // The read-aloud button toggles: this press plays again, the next one pauses.
        screen.findViewById(R.id.btn_read_aloud).performClick();
        AppTestSupport.await(service::isPlaying);
        screen.findViewById(R.id.btn_read_aloud).performClick();
        assertFalse(service.isPlaying());

        // Share: the capture, then the text with the player link.
        screen.findViewById(R.id.iv_share).performClick();
        AppTestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog && ShadowDialog.getLatestDialog().isShowing());
        dialog().findViewById(R.id.lo_share_wechat).performClick();
        Intent shared = shadowOf(screen).getNextStartedActivity();
        // The started intent is a chooser; the shared text sits in the intent it wraps under
        // EXTRA_INTENT.
        String text = ((Intent) shared.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains(title) && text.contains("audioplay.html?url="));

        // Save the capture to the gallery, after the consent.
        screen.findViewById(R.id.iv_share).performClick();
        AppTestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog && ShadowDialog.getLatestDialog().isShowing());
        dialog().findViewById(R.id.lo_save_callery).performClick();
        // The right button of the consent dialog allows the save.
        dialog().findViewById(R.id.bt_dialog_right).performClick();
        List<ShadowContentResolver.InsertStatement> saved = shadowOf(app.getContentResolver()).getInsertStatements();
        // The newest insert into the content resolver is the saved picture, named with a .jpg
        // ending.
        assertTrue(saved.get(saved.size() - 1).getContentValues().getAsString(MediaStore.Images.Media.DISPLAY_NAME).endsWith(".jpg"));

        // The reader app is absent here: the screen says so and turns to the market.
        shadowOf(app).checkActivities(true);
        screen.findViewById(R.id.lo_jump_reader).performClick();
        assertTrue(ShadowToast.showedToast("请先安装最新版《简阅读》app！"));
    }

    /**
     * One day in milliseconds: 24 × 3600 × 1000 = 86,400,000.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    /** Sends the stand-in server what another device of the user would (fields in name, value pairs). */
    private static void call(String action, String... fields) {
        FormBody.Builder form = new FormBody.Builder();
        // Fields go in name, value pairs; an odd count throws on the last name.
        for (int i = 0; i < fields.length; i += 2) form.add(fields[i], fields[i + 1]);
        // The address is the server URL plus "writing/", the action name and ".action".
        Request request = new Request.Builder().url(AppTestSupport.server().url() + "writing/" + action + ".action")
                .post(form.build()).build();
        // The response is closed after the check; an IOException becomes an AssertionError so the
        // test fails.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertTrue(response.isSuccessful());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** An article of the user, deleted on the server the given time ago. */
    private static String deleted(String userId, String title, long ago) {
        // The nanoTime id serves as both writingId and articleId, so the delete and setUpdated
        // below find this article.
        String id = "a" + System.nanoTime();
        JsonObject article = new JsonObject();
        article.addProperty("writingId", id);
        article.addProperty("articleId", id);
        article.addProperty("userId", userId);
        article.addProperty("title", title);
        article.addProperty("rootFoldId", "");
        article.addProperty("createTime", "" + System.currentTimeMillis());
        call("addOrUpdateArticleMWriting", "articleJson", article.toString());
        // createType 3 is the value sent when deleting this article.
        call("deleteMWriting", "userId", userId, "createType", "3", "articleId", id);
        // Moves the record's update time back by ago milliseconds, so the basket sees the deletion
        // as that old.
        AppTestSupport.server().setUpdated(id, System.currentTimeMillis() - ago);
        return id;
    }

    private static View row(RecyclerView list, String name) {
        // Lets pending loading finish and lays the list out before scanning; null if no laid-out
        // row has the name.
        AppTestSupport.idle(400);
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.tv_writing_name);
            // contentEquals compares with the CharSequence from getText without converting it.
            if (t != null && name.contentEquals(t.getText())) return list.getChildAt(i);
        }
        return null;
    }

    /**
     * True once the latest toast equals the string resource text.
     */
    private static BooleanSupplier toast(int text) {
        return () -> RuntimeEnvironment.getApplication().getString(text).equals(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wasteBasketKeepsOlderWorksForVipDeletesRestoresAndEmpties() {
        String userId = "bin" + System.nanoTime();
        View tab = tools(userId);
        // Either side of the three-day line, and one deleted just now.
        deleted(userId, "近", 3 * DAY - 60_000);
        String old = deleted(userId, "旧", 3 * DAY + 60_000);
        deleted(userId, "新", 0);
        tab.findViewById(R.id.lo_recycle).performClick();
        WasteBasketActivity bin = AppTestSupport.follow(host, WasteBasketActivity.class);
        RecyclerView list = bin.findViewById(R.id.rcy_waste_basket);
        // Polls until all three rows are present, since the list loads asynchronously.
        AppTestSupport.await(() -> row(list, "近") != null && row(list, "旧") != null && row(list, "新") != null);

        // Past three days a non-VIP is asked to upgrade and led to pay.
        AppTestSupport.routes();
        row(list, "旧").performClick();
        assertEquals(bin.getString(R.string.vip_restore_limit),
                ((TextView) dialog().findViewById(R.id.tv_dialog_message)).getText().toString());
        dialog().findViewById(R.id.bt_dialog_right).performClick();
        AppTestSupport.follow(bin, PayActivity.class);

        // Within three days: delete for good.
        row(list, "近").performClick();
        // The left button deletes the work for good.
        dialog().findViewById(R.id.bt_dialog_left).performClick();
        AppTestSupport.await(toast(R.string.delete_success));
        assertNull(row(list, "近"));

        // A VIP restores the older one.
        AppTestSupport.server().setVip(userId, 1);
        User vip = UserStore.getUser();
        vip.isverify = 1;
        UserStore.saveUser(vip);
        row(list, "旧").performClick();
        dialog().findViewById(R.id.bt_dialog_right).performClick();
        AppTestSupport.await(toast(R.string.restore_success));
        // The server record is no longer marked deleted.
        assertEquals(0, AppTestSupport.server().writing(old).get("deleted").getAsInt());

        // Empty the basket; opened again it lists nothing.
        bin.findViewById(R.id.tv_clear).performClick();
        dialog().findViewById(R.id.bt_dialog_right).performClick();
        AppTestSupport.await(toast(R.string.empty_success));
        // The empty view shows once the basket is cleared.
        assertEquals(View.VISIBLE, bin.findViewById(R.id.lo_waste_basket_empty).getVisibility());
        tab.findViewById(R.id.lo_recycle).performClick();
        WasteBasketActivity again = AppTestSupport.follow(host, WasteBasketActivity.class);
        // The load_complete toast marks that the reopened basket has loaded.
        AppTestSupport.await(toast(R.string.load_complete));
        assertEquals(View.VISIBLE, again.findViewById(R.id.lo_waste_basket_empty).getVisibility());
        again.findViewById(R.id.tv_clear).performClick();
        // Clearing an empty basket only toasts no_content.
        assertEquals(again.getString(R.string.no_content), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void inviteShowsTheCodeActivatesAnotherOnceAndSharesIt() {
        String inviter = "from" + System.nanoTime();
        // The inviter is registered first; tools() then registers the invitee, who is the user the
        // app runs as.
        AppTestSupport.registered(inviter, "friend");
        String userId = "invitee" + System.nanoTime();
        tools(userId);
        // Waits until AI is enabled before opening the me tab.
        AppTestSupport.await(AiSettings::isAiEnabled);
        host.findViewById(R.id.navigation_notice).performClick();
        host.findViewById(R.id.bt_active).performClick();
        ObtainAICountTaskActivity screen = AppTestSupport.follow(host, ObtainAICountTaskActivity.class);
        assertEquals(screen.getString(R.string.your_invite_code) + userId,
                ((TextView) screen.findViewById(R.id.tv_user_code)).getText().toString());

        // The friend's code, then the same again, then the user's own: the server takes the first only.
        String ok = screen.getString(R.string.activation_successful), failed = screen.getString(R.string.activation_failed);
        // Each row holds the code to enter, the dialog title expected and its message.
        String[][] tries = {{inviter, ok, screen.getString(R.string.activation_success_message)},
                {inviter, failed, "你已经激活过邀请码"}, {userId, failed, "不能使用自己的邀请码"}};
        for (String[] attempt : tries) {
            ((EditText) screen.findViewById(R.id.ed_inviter_code)).setText(attempt[0]);
            screen.findViewById(R.id.bt_active).performClick();
            // Waits for a showing MessageDialog with this attempt's title, so the dialog of the
            // previous attempt does not match.
            AppTestSupport.await(() -> {
                Dialog d = ShadowDialog.getLatestDialog();
                return d instanceof MessageDialog && d.isShowing() && attempt[1].contentEquals(((TextView) d.findViewById(R.id.tv_dialog_title)).getText());
            });
            assertEquals(attempt[2], ((TextView) dialog().findViewById(R.id.tv_dialog_message)).getText().toString());
            // Closes the dialog before the next attempt.
            dialog().findViewById(R.id.bt_dialog_right).performClick();
        }

        screen.findViewById(R.id.bt_send_code).performClick();
        dialog().findViewById(R.id.lo_share_qq).performClick();
        Intent shared = shadowOf(screen).getNextStartedActivity();
        String text = ((Intent) shared.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The shared text is the invite prefix and the user's id, then a new line and the download
        // text.
        assertEquals(screen.getString(R.string.my_jianwriting_invite_code) + userId + "\n"
                + screen.getString(R.string.jianwriting_app_download), text);
    }

    @Test
    public void readerAndHelpItemsSendTheirIntents() {
        String userId = "other" + System.nanoTime();
        View tab = tools(userId);
        tab.findViewById(R.id.lo_other).performClick();
        Intent reader = shadowOf(host).getNextStartedActivity();
        // The reader entry sends this action with the user center turn type and the user's id.
        assertEquals("com.ixrenia.reader.BIND_JUMP", reader.getAction());
        assertEquals("user_center", reader.getStringExtra("turnType"));
        assertEquals(userId, reader.getStringExtra("userId"));

        tab.findViewById(R.id.lo_help).performClick();
        // button1 is the AlertDialog's positive button.
        dialog().findViewById(android.R.id.button1).performClick();
        Intent help = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, help.getAction());
        assertTrue(help.getDataString(), help.getDataString().startsWith("mqqwpa://im/chat?chat_type=wpa&uin="));

        // Without QQ the user is told to install it.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tab.findViewById(R.id.lo_help).performClick();
        dialog().findViewById(android.R.id.button1).performClick();
        assertEquals(host.getString(R.string.please_install_qq), ShadowToast.getTextOfLatestToast());
    }
}
