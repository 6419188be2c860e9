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

    private Activity host;

    @After
    public void idle() {
        WritingCache.syncPending = false;
    }

    /** A registered user opens the app and turns to the tools tab. */
    private View tools(String userId) {
        AppTestSupport.registered(userId, "writer");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.idle(100);
        main.findViewById(R.id.navigation_show).performClick();
        host = main;
        return main.findViewById(R.id.lo_word_statistic).getRootView();
    }

    private static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        return dialog;
    }

    @Test
    public void statisticsChartTheLastSevenDaysAndKeepDetailsForVip() {
        String userId = "stat" + System.nanoTime();
        WordCountManager.getInstance().reset();
        WordCountManager.getInstance().addToTodayWords(120);
        WordCountManager.getInstance().addToAllWords(800);

        View tab = tools(userId);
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
        for (int i = 0; i < 7; i++) {
            assertEquals(totals.get(totals.size() - 7 + i).wordCount, line.get(i).getY(), 0);
        }
        assertEquals(800, line.get(6).getY(), 0);
        List<?> bars = ((BarChart) screen.findViewById(R.id.chart_today)).getData().getDataSetByIndex(0).getValues();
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
        vip.isverify = 1;
        UserStore.saveUser(vip);
        screen.findViewById(R.id.iv_all_word_scare).performClick();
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
        AppTestSupport.await(() -> list.getAdapter().getItemCount() > 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        TextView first = list.getChildAt(0).findViewById(R.id.tv_role_name);
        String name = first.getText().toString();
        assertTrue(name, name.startsWith("欧阳") && name.length() > 2);
        list.getChildAt(0).performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(name, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 20000);
    }

    /** Waits while the clock runs, for the refresh layout's animations. */
    private static void until(BooleanSupplier done) {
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
        layout(list);
        assertEquals("春天的第一场雨", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());

        // The server has 11 visible articles, 10 a page: the second page adds one, the third ends.
        assertTrue(refresh.autoLoadMore());
        until(() -> list.getAdapter().getItemCount() == 12 && refresh.getState() == RefreshState.None);
        assertTrue(refresh.autoLoadMore());
        until(() -> refresh.getState() == RefreshState.None && !refresh.autoLoadMore());
        assertEquals(12, list.getAdapter().getItemCount());

        // Pulling down starts again from the first page.
        assertTrue(refresh.autoRefresh());
        until(() -> list.getAdapter().getItemCount() == 11);
    }

    @Test
    public void shortArticleReadsListensSharesSavesAndOpensTheReader() {
        String userId = "essay" + System.nanoTime();
        Application app = RuntimeEnvironment.getApplication();
        // The system's part: the service the screen binds, and the article's audio.
        AudioPlayService service = Robolectric.buildService(AudioPlayService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AudioPlayService.class), service.onBind(null));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AppTestSupport.server().url() + "audio/10.wav"),
                new ShadowMediaPlayer.MediaInfo(60_000, 0));
        View tab = tools(userId);

        tab.findViewById(R.id.iv_vip_guide).performClick();
        ShortArticleListActivity list = AppTestSupport.follow(host, ShortArticleListActivity.class);
        RecyclerView items = list.findViewById(R.id.rc_recommed);
        until(() -> items.getAdapter().getItemCount() == 11);
        layout(items);
        AppTestSupport.await(() -> AiSettings.currentAppController != null);
        items.getChildAt(9).performClick();
        ArticleBokeMainActivity screen = AppTestSupport.follow(list, ArticleBokeMainActivity.class);
        RichEditor content = screen.findViewById(R.id.ed_short_article);
        AppTestSupport.await(() -> content.getHtml() != null && content.getHtml().contains("</p>"));
        String title = ((ShortArticle) screen.getIntent().getParcelableExtra("shortArticle")).title;

        // Listen, then pause from the mini player.
        screen.findViewById(R.id.btn_read_aloud).performClick();
        AppTestSupport.await(service::isPlaying);
        AppTestSupport.idle(10);
        AudioPlayerView mini = tab.findViewById(R.id.audio_player_view);
        assertEquals(View.VISIBLE, mini.getVisibility());
        assertTrue(((TextView) mini.findViewById(R.id.tv_audio_title)).getText().toString().contains(title));
        mini.findViewById(R.id.btn_play_pause).performClick();
        assertFalse(service.isPlaying());
        screen.findViewById(R.id.btn_read_aloud).performClick();
        AppTestSupport.await(service::isPlaying);
        screen.findViewById(R.id.btn_read_aloud).performClick();
        assertFalse(service.isPlaying());

        // Share: the capture, then the text with the player link.
        screen.findViewById(R.id.iv_share).performClick();
        AppTestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog && ShadowDialog.getLatestDialog().isShowing());
        dialog().findViewById(R.id.lo_share_wechat).performClick();
        Intent shared = shadowOf(screen).getNextStartedActivity();
        String text = ((Intent) shared.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains(title) && text.contains("audioplay.html?url="));

        // Save the capture to the gallery, after the consent.
        screen.findViewById(R.id.iv_share).performClick();
        AppTestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog && ShadowDialog.getLatestDialog().isShowing());
        dialog().findViewById(R.id.lo_save_callery).performClick();
        dialog().findViewById(R.id.bt_dialog_right).performClick();
        List<ShadowContentResolver.InsertStatement> saved = shadowOf(app.getContentResolver()).getInsertStatements();
        assertTrue(saved.get(saved.size() - 1).getContentValues().getAsString(MediaStore.Images.Media.DISPLAY_NAME).endsWith(".jpg"));

        // The reader app is absent here: the screen says so and turns to the market.
        shadowOf(app).checkActivities(true);
        screen.findViewById(R.id.lo_jump_reader).performClick();
        assertTrue(ShadowToast.showedToast("请先安装最新版《简阅读》app！"));
    }
}
