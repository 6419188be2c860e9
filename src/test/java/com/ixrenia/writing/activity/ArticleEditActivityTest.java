/*
 * Drives ArticleEditActivity end to end under Robolectric against WritingServer. Each test
 * registers a fresh user, opens the editor as the app does, acts through views, dialogs and the
 * RichEditor's JavaScript bridge, and then checks WritingCache, WordCountManager, WorkFlowCounter,
 * FontManager or the server. No page runs in the WebView, so type calls the bridge's onTextChange
 * with HTML, and loaded fires onPageFinished so that toolbar commands are sent. back is the save
 * path: it presses back and finds the stored article by the writingId in the result intent. vip
 * marks the user as VIP both locally and on the server, and work on other threads is waited for
 * with AppTestSupport.await.
 */
package com.ixrenia.writing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixrenia.common.model.User;
import com.ixrenia.writing.AppTestSupport;
import com.ixrenia.writing.R;
import com.ixrenia.writing.common.AiSettings;
import com.ixrenia.writing.data.WordCountManager;
import com.ixrenia.writing.data.WritingCache;
import com.ixrenia.writing.model.AliyunOSS;
import com.ixrenia.writing.model.AppController;
import com.ixrenia.writing.model.Article;
import com.ixrenia.writing.model.MWriting;
import com.ixrenia.writing.model.WordStatistic;
import com.ixrenia.writing.util.FontManager;
import com.ixrenia.writing.util.OssConfigHolder;
import com.ixrenia.writing.util.UserStore;
import com.ixrenia.writing.util.WorkFlowCounter;
import com.ixrenia.writing.view.MessageDialog;
import com.ixrenia.writing.view.ObtainAiCountDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;
import java.util.UUID;

import jp.wasabeef.richeditor.RichEditor;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import standin.WritingServer;

@RunWith(RobolectricTestRunner.class)
public class ArticleEditActivityTest {

    private String userId;
    private WritingServer server;

    @Before
    public void signIn() {
        // Clears the static AI controller so one left by an earlier test cannot carry over. The AI
        // tests fetch their own.
        AiSettings.currentAppController = null;
        // A fresh random id per test means the server-side allowance, VIP flag and invite state
        // start empty.
        userId = UUID.randomUUID().toString().substring(0, 8);
        server = AppTestSupport.server();
        AppTestSupport.registered(userId, "Lin");
        // Registered so that the editor's routes to PayActivity, which is in another module, can
        // resolve.
        AppTestSupport.routes();
    }

    /** Opens the editor as IndexFragment's "new article" does. */
    private static ActivityController<ArticleEditActivity> openNew() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleEditActivity.class);
        // Without an articleId extra, the editor starts a new article.
        return Robolectric.buildActivity(ArticleEditActivity.class, intent).setup();
    }

    /** Opens a stored article as PreviewActivity's edit button does. */
    static ArticleEditActivity open(String articleId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleEditActivity.class)
                .putExtra("articleId", articleId);
        return Robolectric.buildActivity(ArticleEditActivity.class, intent).setup().get();
    }

    /** What the editor's page reports when the user types: its document's HTML. */
    public static void type(RichEditor editor, String html) throws Exception {
        // Reaches the bridge object that RichEditor registered under REBridge, and calls its
        // onTextChange as the page would. setAccessible lets the call go through even when the
        // bridge class is not public.
        Object bridge = shadowOf(editor).getJavascriptInterface("REBridge");
        Method onTextChange = bridge.getClass().getMethod("onTextChange", String.class);
        onTextChange.setAccessible(true);
        onTextChange.invoke(bridge, html);
        // Lets the listeners that the text change posted to the main looper run.
        AppTestSupport.idle(10);
    }

    /** The editor's page has loaded (Robolectric's WebView loads nothing): commands now reach it. */
    private static RichEditor loaded(Activity activity) {
        RichEditor editor = activity.findViewById(R.id.ed_result);
        shadowOf(editor).getWebViewClient().onPageFinished(editor, "file:///");
        return editor;
    }

    private static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails when no dialog exists or the latest one has already been dismissed.
        assertTrue(dialog != null && dialog.isShowing());
        return dialog;
    }

    private static String dialogMessage() {
        return ((TextView) shownDialog().findViewById(R.id.tv_dialog_message)).getText().toString();
    }

    private static String nextStarted() {
        // Reads the application-wide queue, so starts from any context are seen. Reading it
        // consumes the intent, and it returns null when nothing was started.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private static Article savedArticle(String writingId) {
        // A linear scan over the cached articles that returns null when none matches, which
        // callers then assert or dereference.
        for (Article a : WritingCache.getInstance().getArticles()) {
            if (writingId.equals(a.writingId)) return a;
        }
        return null;
    }

    /** Saves by going back, as the user leaves the editor; returns the stored article. */
    private static Article back(ArticleEditActivity edit) {
        edit.onBackPressed();
        // The editor must finish with RESULT_OK, and its result intent carries the writingId of
        // what it saved.
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        return savedArticle(shadowOf(edit).getResultIntent().getStringExtra("writingId"));
    }

    private void vip() {
        User user = UserStore.getUser();
        // The local isverify flag and the server's VIP flag are both set so that the app's check
        // and the server agree.
        user.isverify = 1;
        UserStore.saveUser(user);
        server.setVip(userId, 1);
    }

    /** The content of one of the server's replies, as the app's start (MainActivity) asks for it. */
    private <T> T fetch(String action, Class<T> type) throws Exception {
        // Posts the same form fields the app sends, then extracts the content member of the reply
        // envelope and parses it into the requested type.
        FormBody form = new FormBody.Builder().add("userId", userId).add("channel", "oppo").build();
        Request request = new Request.Builder().url(server.url() + "writing/" + action + ".action").post(form).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject reply = new Gson().fromJson(response.body().string(), JsonObject.class);
            return new Gson().fromJson(reply.get("content"), type);
        }
    }

    private static int wordsToday() {
        List<WordStatistic> days = WordCountManager.getInstance().getTodayStatistics();
        // The last entry is taken as today's count, so the list must not be empty.
        return days.get(days.size() - 1).wordCount;
    }

    @Test
    public void newArticleIsSavedQueuedCountedAndReopened() throws Exception {
        // A baseline, so only the words this save adds are compared.
        int todayBefore = wordsToday();
        ArticleEditActivity edit = openNew().get();
        ((EditText) edit.findViewById(R.id.ed_result_title)).setText("Spring");
        type(edit.findViewById(R.id.ed_result), "<p>Rain on the hills.</p>");
        Article saved = back(edit);

        assertTrue(edit.isFinishing());
        assertNotNull(saved);
        assertEquals("Spring", saved.title);
        boolean queued = false;
        for (MWriting w : WritingCache.getInstance().getUpdateStatus()) {
            // The saved writingId has to appear in the update-status list, i.e. the article is
            // queued for upload.
            queued |= saved.writingId.equals(w.writingId);
        }
        assertTrue(queued);
        // The daily statistic grows by the text's length with spaces: "Rain on the hills." is 18
        // characters.
        assertEquals(todayBefore + "Rain on the hills.".length(), wordsToday());

        ArticleEditActivity reopened = open(saved.articleId);
        assertEquals("<p>Rain on the hills.</p>", ((RichEditor) reopened.findViewById(R.id.ed_result)).getHtml());
        assertEquals("Spring", ((EditText) reopened.findViewById(R.id.ed_result_title)).getText().toString());
    }

    @Test
    public void quotesInTheTextAreSavedAsTyped() throws Exception {
        ArticleEditActivity edit = openNew().get();
        type(edit.findViewById(R.id.ed_result), "<p class=\"x\">He said \"go\" now.</p>");
        Article saved = back(edit);
        // The double-quoted attribute is stored single-quoted (class='x'), while the quotes in the
        // text itself stay double.
        assertEquals("<p class='x'>He said \"go\" now.</p>", WritingCache.getInstance().getArticleContent(saved.articleId));
    }

    @Test
    public void toolbarCommandsReachTheEditor() {
        ArticleEditActivity edit = openNew().get();
        RichEditor editor = loaded(edit);
        edit.findViewById(R.id.iv_bold).performClick();
        // Each toolbar button becomes a javascript: URL that calls RE.exec with its command, and
        // only the last loaded URL is checked.
        assertEquals("javascript:RE.exec('bold');", shadowOf(editor).getLastLoadedUrl());
        edit.findViewById(R.id.action_align_center).performClick();
        assertEquals("javascript:RE.exec('justifyCenter');", shadowOf(editor).getLastLoadedUrl());
        edit.findViewById(R.id.action_color1).performClick();
        assertEquals("javascript:RE.exec('foreColor',\"#FF3030\");", shadowOf(editor).getLastLoadedUrl());
        edit.findViewById(R.id.iv_undo).performClick();
        assertEquals("javascript:RE.exec('undo');", shadowOf(editor).getLastLoadedUrl());
    }

    @Test
    public void fontsOtherThanSmallSendNonVipToPay() {
        ArticleEditActivity edit = openNew().get();
        // For a non-VIP user, font2 opens a dialog whose right button leads to PayActivity.
        edit.findViewById(R.id.action_font2).performClick();
        shownDialog().findViewById(R.id.bt_dialog_right).performClick();
        AppTestSupport.idle(100);
        assertEquals("com.ixrenia.pay.activity.PayActivity", nextStarted());

        edit.findViewById(R.id.action_font1).performClick();
        // The small font is applied with no VIP check.
        assertEquals("small", FontManager.getInstance().getSelectedFont());
    }

    @Test
    public void vipFontIsDownloadedFromTheFontHostThenApplied() {
        vip();
        // Deleting the file forces a real download instead of reusing an earlier copy.
        new File(FontManager.girlFontPath).delete();
        ArticleEditActivity edit = openNew().get();
        edit.findViewById(R.id.action_font2).performClick();
        String apply = edit.getString(R.string.downloaded_font_apply);
        AppTestSupport.await(() -> ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_message) != null
                && apply.equals(dialogMessage()));
        // More than 10,000 bytes shows that a whole font file was written, not an empty one.
        assertTrue(new File(FontManager.girlFontPath).length() > 10_000);
        shownDialog().findViewById(R.id.bt_dialog_right).performClick();
        assertEquals("girl", FontManager.getInstance().getSelectedFont());
    }

    /** Shows the theme strip and waits for the server's themes (the default theme comes first). */
    private static RecyclerView themes(ArticleEditActivity edit) {
        edit.findViewById(R.id.iv_theme).performClick();
        RecyclerView list = edit.findViewById(R.id.rv_theme);
        // Waits for 5 items, i.e. the default theme plus four themes from the server.
        AppTestSupport.await(() -> list.getAdapter().getItemCount() == 5);
        AppTestSupport.idle(100);
        return list;
    }

    @Test
    public void themesComeFromTheServerAndTheChosenOneIsSaved() throws Exception {
        ArticleEditActivity edit = openNew().get();
        RecyclerView list = themes(edit);
        list.findViewHolderForAdapterPosition(3).itemView.performClick(); // "night", a VIP theme
        shownDialog().findViewById(R.id.bt_dialog_right).performClick();
        AppTestSupport.idle(100);
        assertEquals("com.ixrenia.pay.activity.PayActivity", nextStarted());

        list.findViewHolderForAdapterPosition(1).itemView.performClick(); // "paper"
        type(edit.findViewById(R.id.ed_result), "<p>On paper.</p>");
        Article saved = back(edit);
        String html = WritingCache.getInstance().getArticleContent(saved.articleId);
        // The theme is kept as an HTML comment after the content, holding JSON that starts with
        // the theme id.
        assertTrue(html, html.startsWith("<p>On paper.</p><!--mw_theme_info:{\"id\":\"paper\",") && html.endsWith("}-->"));
    }

    @Test
    public void picturesAreInsertedAndUploadedToOss() throws Exception {
        // The storage config has to be in place before the pick, since the upload reads it from
        // OssConfigHolder.
        OssConfigHolder.getInstance().setConfig(fetch("getAliyunOSSUser", AliyunOSS.class));
        ArticleEditActivity edit = openNew().get();
        edit.findViewById(R.id.iv_pic).performClick();
        shownDialog().findViewById(R.id.bt_dialog_right).performClick(); // the in-app permission notice
        File image = AppTestSupport.pickImage(edit, "cat-" + userId + ".png");

        assertTrue(((RichEditor) edit.findViewById(R.id.ed_result)).getHtml().contains(image.getAbsolutePath()));
        Request stored = new Request.Builder()
                .url(server.url() + "oss/writing/ariticleimg/" + userId + "/" + image.getName()).build();
        AppTestSupport.await(() -> {
            try (Response r = new OkHttpClient().newCall(stored).execute()) {
                // An equal byte count means the whole file arrived. Errors and missing files count
                // as not yet, so the loop keeps polling.
                return r.code() == 200 && r.body().bytes().length == image.length();
            } catch (Exception e) {
                return false;
            }
        });
    }

    @Test
    public void twoSavedPicturesShowInPreviewAndOpenInThePager() throws Exception {
        ArticleEditActivity edit = openNew().get();
        type(edit.findViewById(R.id.ed_result), "<p>Stones worn by the river.</p>");
        edit.findViewById(R.id.iv_pic).performClick();
        shownDialog().findViewById(R.id.bt_dialog_right).performClick(); // the in-app permission notice
        AppTestSupport.pickImage(edit, "pier-east.png");
        // The second picker open follows the first within 600 ms, so PictureSelector's guard is
        // reset or the open would be ignored.
        AppTestSupport.pickerReady();
        edit.findViewById(R.id.iv_pic).performClick();
        // No permission notice this time; pickImage fails if the picker did not open.
        File west = AppTestSupport.pickImage(edit, "pier-west.png");
        Article saved = back(edit);

        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PreviewActivity.class).putExtra("articleId", saved.articleId)).setup().get();
        RichEditor content = preview.findViewById(R.id.ed_preview_content);
        AppTestSupport.await(() -> {
            AppTestSupport.idle(50);
            return content.getHtml().contains("river");
        });
        // Splitting on "<img " gives 3 pieces when the HTML holds exactly 2 images.
        assertEquals(content.getHtml(), 3, content.getHtml().split("<img ").length);
        Object bridge = shadowOf(content).getJavascriptInterface("REBridge"); // the page tells which image was tapped
        Method onImageClick = bridge.getClass().getMethod("onImageClick", String.class);
        onImageClick.setAccessible(true);
        onImageClick.invoke(bridge, west.getAbsolutePath());
        AppTestSupport.idle(10);
        ImagePreviewActivity pager = AppTestSupport.follow(preview, ImagePreviewActivity.class);
        // The pager holds both pictures of the article, not just the tapped one.
        assertEquals(2, ((ViewPager) pager.findViewById(R.id.vp_image_pre)).getAdapter().getCount());
        pager.findViewById(R.id.iv_download).performClick();
        // The download button's success is seen only as its toast text.
        AppTestSupport.await(() -> pager.getString(R.string.saved_to_album).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void wordLabelFollowsEveryChange() throws Exception {
        ArticleEditActivity edit = openNew().get();
        RichEditor editor = edit.findViewById(R.id.ed_result);
        TextView label = edit.findViewById(R.id.tv_word_count);
        String words = edit.getString(R.string.word_count) + ":";
        type(editor, "<p>Stones worn by the river.</p>");
        // 21 is the count of characters other than spaces: Stones 6 + worn 4 + by 2 + the 3 +
        // river. 6.
        AppTestSupport.await(() -> (words + 21).contentEquals(label.getText()));
        Thread.sleep(500); // the writer pauses; the counting thread keeps looping
        type(editor, "<p>Stones worn by the river.</p><p>A heron waits.</p>");
        // The added paragraph "A heron waits." has 12 characters other than spaces, so 21 + 12 =
        // 33.
        AppTestSupport.await(() -> (words + 33).contentEquals(label.getText()));
        edit.onBackPressed();
    }

    /** Taps the AI button and confirms the command dialog in its default (write all) mode. */
    private static void askAi(ArticleEditActivity edit) {
        edit.findViewById(R.id.lo_ai).performClick();
        // The right button confirms the command in its default mode.
        shownDialog().findViewById(R.id.bt_dialog_right).performClick();
    }

    @Test
    public void aiOfANewUserOffersPurchaseThenStreamsIntoTheEditorOnceWordsAreBought() throws Exception {
        // The AI flow needs the controller that MainActivity would have fetched at start.
        AiSettings.currentAppController = fetch("getAppController", AppController.class);
        ArticleEditActivity edit = openNew().get();
        ((EditText) edit.findViewById(R.id.ed_result_title)).setText("Autumn");
        askAi(edit);
        // A new user has no AI allowance, so a purchase dialog appears and the editor stays empty.
        AppTestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof ObtainAiCountDialog
                && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", ((RichEditor) edit.findViewById(R.id.ed_result)).getHtml());
        shownDialog().findViewById(R.id.bt_dialog_right).performClick();
        AppTestSupport.idle(100);
        assertEquals("com.ixrenia.pay.activity.PayActivity", nextStarted());

        // Grants 3000 on the server, then asks again.
        server.setAiAllowance(userId, 3000);
        askAi(edit);
        String done = edit.getString(R.string.generate_completed);
        AppTestSupport.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_message) != null
                && done.equals(dialogMessage()));
        String text = ((RichEditor) edit.findViewById(R.id.ed_result)).getHtml();
        // The streamed text contains the title, and the end marker [DONE] is not written into the
        // editor.
        assertTrue(text, text.contains("Autumn") && !text.contains("[DONE]"));
        Article saved = back(edit);
        assertTrue(WritingCache.getInstance().getArticleContent(saved.articleId).contains("Autumn"));
    }

    @Test
    public void stoppingTheAiMidStreamLetsTheUserAskAgain() throws Exception {
        server.setAiAllowance(userId, 3000);
        // Paced so the run is still streaming when the test taps stop.
        server.setAiPace(userId, 1000);
        AiSettings.currentAppController = fetch("getAppController", AppController.class);
        ArticleEditActivity edit = openNew().get();
        ((EditText) edit.findViewById(R.id.ed_result_title)).setText("Dusk");
        askAi(edit);
        RichEditor editor = edit.findViewById(R.id.ed_result);
        AppTestSupport.await(() -> editor.getHtml().contains("Dusk"));
        edit.findViewById(R.id.lo_ai).performClick(); // stops the run
        // After the stop, a tap opens the command dialog again instead of being ignored.
        edit.findViewById(R.id.lo_ai).performClick();
        shownDialog(); // the command dialog again
    }

    @Test
    public void aFriendsInviteCodeGivesTheWordsThatAiWritesWith() throws Exception {
        String friend = "friend" + userId;
        AppTestSupport.registered(friend, "friend");
        // Switches the local user back without touching the server's record of the friend.
        AppTestSupport.signedIn(userId); // back to the user the server already knows
        AiSettings.currentAppController = fetch("getAppController", AppController.class);
        ObtainAICountTaskActivity invite = Robolectric.buildActivity(ObtainAICountTaskActivity.class).setup().get();
        ((EditText) invite.findViewById(R.id.ed_inviter_code)).setText(friend);
        // The friend's id works as the invite code, and success shows up in the dialog title.
        invite.findViewById(R.id.bt_active).performClick();
        String ok = invite.getString(R.string.activation_successful);
        AppTestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog
                && ok.contentEquals(((TextView) shownDialog().findViewById(R.id.tv_dialog_title)).getText()));

        ArticleEditActivity edit = openNew().get();
        ((EditText) edit.findViewById(R.id.ed_result_title)).setText("Harbour");
        askAi(edit);
        RichEditor editor = edit.findViewById(R.id.ed_result);
        // No allowance was set, so the words the AI uses here come from the invite.
        AppTestSupport.await(() -> editor.getHtml().contains("Harbour"));
    }

    /** Opens the import menu's WeChat-article entry. */
    private static void importLink(ArticleEditActivity edit) {
        edit.findViewById(R.id.iv_link_more).performClick();
        edit.findViewById(R.id.menu_item_gzh).performClick();
    }

    @Test
    public void linkImportInsertsTheServersTextAndCountsTheUse() {
        ArticleEditActivity edit = openNew().get();
        importLink(edit);
        Dialog link = shownDialog();
        ((EditText) link.findViewById(R.id.ed_dialog_message)).setText("https://mp.example/s/spring");
        link.findViewById(R.id.bt_dialog_right).performClick();
        RichEditor editor = edit.findViewById(R.id.ed_result);
        // Waits for the text the server returned for the link.
        AppTestSupport.await(() -> editor.getHtml().contains("公众号"));
        // The import itself counted one use: two more increments reach the limit, so the limit is
        // 3 a day.
        WorkFlowCounter.getInstance().incrementUsage();
        assertFalse(WorkFlowCounter.getInstance().hasReachedLimit());
        WorkFlowCounter.getInstance().incrementUsage();
        assertTrue(WorkFlowCounter.getInstance().hasReachedLimit());
    }

    @Test
    public void linkImportIsLimitedToThreeADayForNonVip() {
        // Two uses recorded beforehand; a third import is still allowed and shows the link input.
        for (int i = 0; i < 2; i++) {
            WorkFlowCounter.getInstance().incrementUsage();
        }
        ArticleEditActivity edit = openNew().get();
        importLink(edit);
        assertTrue(shownDialog().findViewById(R.id.ed_dialog_message) != null);
        shownDialog().dismiss();

        // This is the third use, so the next import shows the daily-limit notice that leads to
        // PayActivity.
        WorkFlowCounter.getInstance().incrementUsage();
        importLink(edit);
        assertTrue(dialogMessage().startsWith(edit.getString(R.string.day_free_1)));
        shownDialog().findViewById(R.id.bt_dialog_right).performClick();
        AppTestSupport.idle(100);
        assertEquals("com.ixrenia.pay.activity.PayActivity", nextStarted());

        // A VIP user gets the link input again despite the count.
        vip();
        importLink(edit);
        assertTrue(shownDialog().findViewById(R.id.ed_dialog_message) != null);
    }

    private static String content(Article article) {
        return WritingCache.getInstance().getArticleContent(article.articleId);
    }

    @Test
    public void themeMarkerSurvivesReopeningAndAVipThemeNeedsVip() throws Exception {
        vip();
        ArticleEditActivity edit = openNew().get();
        themes(edit).findViewHolderForAdapterPosition(3).itemView.performClick(); // "night", a VIP theme
        type(edit.findViewById(R.id.ed_result), "<p>Stars.</p>");
        Article saved = back(edit);
        String html = content(saved);
        assertTrue(html, html.startsWith("<p>Stars.</p><!--mw_theme_info:{\"id\":\"night\","));
        // Reopening and saving without edits keeps the HTML unchanged, marker included.
        assertEquals(html, content(back(open(saved.articleId))));

        User lapsed = UserStore.getUser();
        lapsed.isverify = 0;
        UserStore.saveUser(lapsed);
        // Only the local flag lapsed (the server still has VIP), and reopening and saving drops
        // the night marker.
        assertEquals("<p>Stars.</p>", content(back(open(saved.articleId))));
    }
}
