package com.ixrenia.writing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixrenia.writing.AppTestSupport;
import com.ixrenia.writing.R;
import com.ixrenia.writing.common.AiSettings;
import com.ixrenia.writing.data.WordCountManager;
import com.ixrenia.writing.data.WritingCache;
import com.ixrenia.writing.model.AppController;
import com.ixrenia.writing.model.Book;
import com.ixrenia.writing.model.Chapter;
import com.ixrenia.writing.model.WordStatistic;
import com.ixrenia.writing.view.ObtainAiCountDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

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
public class ChapterEditActivityTest {

    private String userId;
    private WritingServer server;
    private Book book;

    @Before
    public void openBook() {
        AiSettings.currentAppController = null;
        userId = UUID.randomUUID().toString().substring(0, 8);
        server = AppTestSupport.server();
        AppTestSupport.registered(userId, "Lin");
        book = BookDetailActivityTest.book(BookDetailActivityTest.createBook("Tide " + userId, "Lin"));
    }

    private Chapter chapter(int no, int words) {
        Chapter c = new Chapter();
        c.userId = userId;
        c.bookId = book.bookId;
        c.writingId = UUID.randomUUID().toString();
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
        return days.get(days.size() - 1).wordCount;
    }

    private static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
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
        assertEquals(18, WritingCache.getInstance().getChapter(book.bookId, second.chapterId).wordCount);
        assertEquals(40 + 18, WritingCache.getInstance().getBook(book.bookId).wordCount);
        assertEquals(before + 18, today());

        ChapterEditActivity again = open(second);
        assertEquals("<p>Rain on the hills.</p>", ((RichEditor) again.findViewById(R.id.ed_result)).getHtml());
        type(again, "<p>Rain.</p>");
        again.onBackPressed();
        assertEquals(40 + 5, WritingCache.getInstance().getBook(book.bookId).wordCount);
        assertEquals(before + 5, today());
    }

    private AppController appController() throws Exception {
        FormBody form = new FormBody.Builder().add("userId", userId).add("channel", "oppo").build();
        Request request = new Request.Builder().url(server.url() + "writing/getAppController.action").post(form).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject reply = new Gson().fromJson(response.body().string(), JsonObject.class);
            return new Gson().fromJson(reply.get("content"), AppController.class);
        }
    }

    @Test
    public void aiTextIsStreamedIntoTheChapterAfterThePayCheckAndSaved() throws Exception {
        AiSettings.currentAppController = appController();
        Chapter first = chapter(1, 0);
        ChapterEditActivity edit = open(first);
        edit.findViewById(R.id.lo_ai).performClick();
        shownDialog().findViewById(R.id.bt_dialog_right).performClick();
        String done = edit.getString(R.string.generate_completed);
        AppTestSupport.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_message) != null
                && done.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_message)).getText().toString()));
        String html = ((RichEditor) edit.findViewById(R.id.ed_result)).getHtml();
        assertTrue(html, html.contains("第1章") && html.contains(book.bookName) && !html.contains("[DONE]"));
        edit.onBackPressed();
        assertTrue(WritingCache.getInstance().getChapterContent(book.bookId, first.chapterId).contains(book.bookName));
        assertTrue(WritingCache.getInstance().getBook(book.bookId).wordCount > 0);

        server.setAiAllowance(userId, 0);
        ChapterEditActivity refused = open(first);
        String kept = ((RichEditor) refused.findViewById(R.id.ed_result)).getHtml();
        refused.findViewById(R.id.lo_ai).performClick();
        shownDialog().findViewById(R.id.bt_dialog_right).performClick();
        AppTestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof ObtainAiCountDialog
                && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(kept, ((RichEditor) refused.findViewById(R.id.ed_result)).getHtml());
    }
}
