/*
 * Exercises ChapterEditActivity against the test server: how saving moves chapter, book and daily
 * word tallies; AI generation with its allowance check and stop tap; VIP-only fonts and themes;
 * and themes and pictures stored with the chapter. Setup registers a fresh user and book.
 * chapter() writes chapters straight into WritingCache, open() launches the editor by chapterId,
 * and type() feeds HTML through the editor's REBridge interface. Dialog steps are read from
 * ShadowDialog's latest dialog, so each check has to follow the action that shows that dialog.
 */
package com.ixrenia.writing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrenia.common.model.User;
import com.ixrenia.writing.AppTestSupport;
import com.ixrenia.writing.R;
import com.ixrenia.writing.common.AiSettings;
import com.ixrenia.writing.data.WordCountManager;
import com.ixrenia.writing.data.WritingCache;
import com.ixrenia.writing.model.AliyunOSS;
import com.ixrenia.writing.model.Book;
import com.ixrenia.writing.model.Chapter;
import com.ixrenia.writing.model.WordStatistic;
import com.ixrenia.writing.util.FontManager;
import com.ixrenia.writing.util.OssConfigHolder;
import com.ixrenia.writing.util.UserStore;
import com.ixrenia.writing.view.ObtainAiCountDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;
import java.util.UUID;

import jp.wasabeef.richeditor.RichEditor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import standin.WritingServer;

@RunWith(RobolectricTestRunner.class)
public class ChapterEditActivityTest {

    private String userId;
    private WritingServer server;
    private Book book;

    @Before
    public void openBook() {
        AiSettings.currentAppController = null;
        userId = UUID.randomUUID().toString().substring(0, 8);
        // Kept so tests can set this user's AI allowance, AI pace and VIP state on the server.
        server = AppTestSupport.server();
        AppTestSupport.registered(userId, "Lin");
        book = BookDetailActivityTest.book(BookDetailActivityTest.createBook("Tide " + userId, "Lin"));
    }

    private Chapter chapter(int no, int words) {
        Chapter c = new Chapter();
        c.userId = userId;
        c.bookId = book.bookId;
        c.writingId = UUID.randomUUID().toString();
        // The userId suffix keeps chapter ids distinct between tests that share the cache.
        c.chapterId = "c" + no + userId;
        c.chapterNo = no;
        c.title = "Chapter " + no;
        c.wordCount = words;
        c.createType = 4;
        WritingCache.getInstance().saveChapter(c, false);
        return c;
    }

    /** Opens the editor as a tap on the chapter in ChapterFragment does. */
    private static ChapterEditActivity open(Chapter c) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChapterEditActivity.class).putExtra("chapterId", c.chapterId);
        return Robolectric.buildActivity(ChapterEditActivity.class, intent).setup().get();
    }

    /** What the editor's page reports when the user types: its document's HTML. */
    private static void type(ChapterEditActivity edit, String html) throws Exception {
        Object bridge = shadowOf((RichEditor) edit.findViewById(R.id.ed_result)).getJavascriptInterface("REBridge");
        Method onTextChange = bridge.getClass().getMethod("onTextChange", String.class);
        onTextChange.setAccessible(true);
        onTextChange.invoke(bridge, html);
        AppTestSupport.idle(10);
    }

    private static int today() {
        List<WordStatistic> days = WordCountManager.getInstance().getTodayStatistics();
        // Reads the last entry of the returned list as today's tally.
        return days.get(days.size() - 1).wordCount;
    }

    private static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails the test at once if no dialog was shown or it has already closed.
        assertTrue(dialog != null && dialog.isShowing());
        return dialog;
    }

    @Test
    public void savingAChapterUpdatesItsBookAndTheWordTallies() throws Exception {
        chapter(1, 40);
        Chapter second = chapter(2, 0);
        int before = today();

        ChapterEditActivity edit = open(second);
        type(edit, "<p>Rain on the hills.</p>");
        edit.onBackPressed();
        assertTrue(edit.isFinishing());
        assertEquals("<p>Rain on the hills.</p>", WritingCache.getInstance().getChapterContent(book.bookId, second.chapterId));
        // "Rain on the hills." has 18 characters once the tags are stripped.
        assertEquals(18, WritingCache.getInstance().getChapter(book.bookId, second.chapterId).wordCount);
        // The book total is the sum over its chapters: 40 from the first chapter plus 18 from this
        // one.
        assertEquals(40 + 18, WritingCache.getInstance().getBook(book.bookId).wordCount);
        assertEquals(before + 18, today());

        ChapterEditActivity again = open(second);
        // Reopening loads the saved HTML back into the editor.
        assertEquals("<p>Rain on the hills.</p>", ((RichEditor) again.findViewById(R.id.ed_result)).getHtml());
        type(again, "<p>Rain.</p>");
        again.onBackPressed();
        // Replacing 18 characters with "Rain." (5) gives the book 40 + 5, not 40 + 18 + 5. Today's
        // tally drops by 13 to before + 5, so a save adds only the difference from the chapter's
        // last saved count.
        assertEquals(40 + 5, WritingCache.getInstance().getBook(book.bookId).wordCount);
        assertEquals(before + 5, today());
    }

    @Test
    public void aiTextIsStreamedIntoTheChapterAfterThePayCheckAndSaved() throws Exception {
        // Gives the user enough allowance for one generation to be paid for.
        server.setAiAllowance(userId, 3000);
        // Generation is reached through the app controller, so one is set for this user.
        AiSettings.currentAppController = BookDetailActivityTest.appController(userId);
        Chapter first = chapter(1, 0);
        ChapterEditActivity edit = open(first);
        edit.findViewById(R.id.lo_ai).performClick();
        // Confirms the AI command dialog.
        shownDialog().findViewById(R.id.bt_dialog_right).performClick();
        String done = edit.getString(R.string.generate_completed);
        // The stream ends when the progress dialog's message becomes the completed string, so the
        // test polls for that text.
        AppTestSupport.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_message) != null
                && done.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_message)).getText().toString()));
        String html = ((RichEditor) edit.findViewById(R.id.ed_result)).getHtml();
        // Streamed text lands in the editor: it has the chapter heading and the book name, and the
        // stream's "[DONE]" terminator is never inserted.
        assertTrue(html, html.contains("第1章") && html.contains(book.bookName) && !html.contains("[DONE]"));
        edit.onBackPressed();
        assertTrue(WritingCache.getInstance().getChapterContent(book.bookId, first.chapterId).contains(book.bookName));
        assertTrue(WritingCache.getInstance().getBook(book.bookId).wordCount > 0);

        // With no allowance left, the same taps show ObtainAiCountDialog and the chapter keeps its
        // text.
        server.setAiAllowance(userId, 0);
        ChapterEditActivity refused = open(first);
        String kept = ((RichEditor) refused.findViewById(R.id.ed_result)).getHtml();
        refused.findViewById(R.id.lo_ai).performClick();
        shownDialog().findViewById(R.id.bt_dialog_right).performClick();
        AppTestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof ObtainAiCountDialog
                && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(kept, ((RichEditor) refused.findViewById(R.id.ed_result)).getHtml());
    }

    @Test
    public void stoppingTheAiMidStreamLetsTheUserAskAgain() throws Exception {
        server.setAiAllowance(userId, 3000);
        // Slows this user's stream so the stop tap lands while text is still arriving.
        server.setAiPace(userId, 1000);
        AiSettings.currentAppController = BookDetailActivityTest.appController(userId);
        ChapterEditActivity edit = open(chapter(1, 0));
        edit.findViewById(R.id.lo_ai).performClick();
        shownDialog().findViewById(R.id.bt_dialog_right).performClick();
        RichEditor editor = edit.findViewById(R.id.ed_result);
        AppTestSupport.await(() -> editor.getHtml().contains("第1章"));
        // A tap on the AI button during a run stops it; the next tap has to open the command
        // dialog again rather than be ignored.
        edit.findViewById(R.id.lo_ai).performClick(); // stops the run
        edit.findViewById(R.id.lo_ai).performClick();
        shownDialog(); // the command dialog again
    }

    private static String nextStarted() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Null when nothing was started since the last call, which also consumes the recorded
        // intent.
        return next == null ? null : next.getComponent().getClassName();
    }

    private static String dialogMessage() {
        return ((TextView) shownDialog().findViewById(R.id.tv_dialog_message)).getText().toString();
    }

    private void vip() {
        User user = UserStore.getUser();
        // VIP is set both on the stored user and on the server, so local checks and server answers
        // agree.
        user.isverify = 1;
        UserStore.saveUser(user);
        server.setVip(userId, 1);
    }

    /** Shows the theme strip once the server's themes are in (the default theme comes first). */
    private static RecyclerView themes(ChapterEditActivity edit) {
        RecyclerView list = edit.findViewById(R.id.rv_theme);
        // Waits until the server's themes are loaded; five items, with the default first.
        AppTestSupport.await(() -> list.getAdapter().getItemCount() == 5);
        edit.findViewById(R.id.iv_theme).performClick();
        // Lets the strip lay out, so view holders exist for findViewHolderForAdapterPosition.
        AppTestSupport.idle(100);
        return list;
    }

    @Test
    public void vipFontsAndThemesSendNonVipToPayAndAVipFontIsDownloadedThenApplied() {
        AppTestSupport.routes();
        ChapterEditActivity edit = open(chapter(1, 0));
        edit.findViewById(R.id.action_font2).performClick();
        // For a non-VIP user, confirming the font dialog leads to PayActivity.
        shownDialog().findViewById(R.id.bt_dialog_right).performClick();
        AppTestSupport.idle(100);
        assertEquals("com.ixrenia.pay.activity.PayActivity", nextStarted());
        themes(edit).findViewHolderForAdapterPosition(3).itemView.performClick(); // "night", a VIP theme
        shownDialog().findViewById(R.id.bt_dialog_right).performClick();
        AppTestSupport.idle(100);
        assertEquals("com.ixrenia.pay.activity.PayActivity", nextStarted());

        vip();
        // Removing the font file makes the tap take the download path instead of applying the file
        // at once.
        new File(FontManager.girlFontPath).delete();
        edit.findViewById(R.id.action_font2).performClick();
        String apply = edit.getString(R.string.downloaded_font_apply);
        AppTestSupport.await(() -> ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_message) != null && apply.equals(dialogMessage()));
        // A file over 10,000 bytes shows real font data arrived, not an empty or error body.
        assertTrue(new File(FontManager.girlFontPath).length() > 10_000);
        shownDialog().findViewById(R.id.bt_dialog_right).performClick();
        assertEquals("girl", FontManager.getInstance().getSelectedFont());
    }

    @Test
    public void theChosenThemeIsSavedWithTheChapterAndPicturesGoToOss() throws Exception {
        // Pictures are uploaded with the OSS settings the server gives this user.
        OssConfigHolder.getInstance().setConfig(BookDetailActivityTest.fetch("getAliyunOSSUser", userId, AliyunOSS.class));
        Chapter first = chapter(1, 0);
        ChapterEditActivity edit = open(first);
        themes(edit).findViewHolderForAdapterPosition(1).itemView.performClick(); // "paper"

        edit.findViewById(R.id.iv_pic).performClick();
        File image = AppTestSupport.pickImage(edit, "hill-" + userId + ".png");
        // The upload should appear under the article image path for this user, keyed by the picked
        // file's name.
        Request stored = new Request.Builder().url(server.url() + "oss/writing/ariticleimg/" + userId + "/" + image.getName()).build();
        AppTestSupport.await(() -> {
            // Any failure, including a connection error, returns false so await keeps polling
            // until the stored bytes match the local file's length.
            try (Response r = new OkHttpClient().newCall(stored).execute()) {
                return r.code() == 200 && r.body().bytes().length == image.length();
            } catch (Exception e) {
                return false;
            }
        });

        edit.onBackPressed();
        String html = WritingCache.getInstance().getChapterContent(book.bookId, first.chapterId);
        // The saved HTML keeps the image's local path in its img tag and carries the chosen theme
        // as an HTML comment with id "paper".
        assertTrue(html, html.contains("<img src='" + image.getAbsolutePath() + "' alt=''>")
                && html.contains("<!--mw_theme_info:{\"id\":\"paper\","));
        // Opening and leaving again without edits must store exactly the same HTML.
        open(first).onBackPressed();
        assertEquals(html, WritingCache.getInstance().getChapterContent(book.bookId, first.chapterId));
    }
}
