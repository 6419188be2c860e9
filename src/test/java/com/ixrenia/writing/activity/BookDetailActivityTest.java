/*
 * Robolectric tests for the create-book and book-detail screens, run against a local test server.
 * They cover creating a book with a cover upload, showing its details and second page, the
 * VIP-only whole-book export, and the AI trial that writes roles, setting, outline, chapter list
 * and chapters in turn, including cancelling it at each step. Helpers start activities from
 * intents the way the works tab does, read books back from the WritingCache singleton, fetch
 * server replies over HTTP, and pump the main looper. Each test signs in a fresh random user. The
 * static AiSettings.currentAppController and the NovelGenerator singleton carry over between
 * tests, so the setup method resets them.
 */
package com.ixrenia.writing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixrenia.common.model.User;
import com.ixrenia.writing.AppTestSupport;
import com.ixrenia.writing.R;
import com.ixrenia.writing.common.AiSettings;
import com.ixrenia.writing.data.WritingCache;
import com.ixrenia.writing.model.AliyunOSS;
import com.ixrenia.writing.model.AppController;
import com.ixrenia.writing.model.Book;
import com.ixrenia.writing.model.Chapter;
import com.ixrenia.writing.model.MWriting;
import com.ixrenia.writing.util.OssConfigHolder;
import com.ixrenia.writing.util.UserStore;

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
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.UUID;

import app.novel.NovelGenerator;
import jp.wasabeef.richeditor.RichEditor;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import standin.WritingServer;

@RunWith(RobolectricTestRunner.class)
public class BookDetailActivityTest {

    /**
     * The first 8 characters of a random UUID, e.g. "3f2a9c1e", so each test's server data, upload
     * paths and book names stay apart from earlier runs.
     */
    private String userId;
    /**
     * Lets tests set the VIP level, AI allowance and AI pace of the signed-in user on the server.
     */
    private WritingServer server;

    @Before
    public void signIn() {
        // AI features stay off unless a test assigns a controller, and a generator left running by
        // an earlier test is stopped first.
        AiSettings.currentAppController = null;
        NovelGenerator.getInstance().cancel();
        userId = UUID.randomUUID().toString().substring(0, 8);
        server = AppTestSupport.server();
        AppTestSupport.registered(userId, "Lin");
    }

    /** Creates a book as the works tab's "new book" entry does; returns its writingId. */
    static String createBook(String name, String author) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateNovelActivity.class);
        CreateNovelActivity create = Robolectric.buildActivity(CreateNovelActivity.class, intent).setup().get();
        ((EditText) create.findViewById(R.id.ed_article_name)).setText(name);
        ((EditText) create.findViewById(R.id.ed_author_name)).setText(author);
        create.findViewById(R.id.iv_save).performClick();
        // Fails here, rather than later on a null id, if saving did not end with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
        return shadowOf(create).getResultIntent().getStringExtra("writingId");
    }

    /**
     * Scans the cached books by writingId and returns null when none matches.
     */
    static Book book(String writingId) {
        for (Book b : WritingCache.getInstance().getBooks()) {
            if (writingId.equals(b.writingId)) return b;
        }
        return null;
    }

    /** Opens the book as a tap on it in the works tab does. */
    static BookDetailActivity open(String bookId) {
        // The detail screen looks the book up by this bookId extra; setup() runs it through
        // create, start and resume.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookDetailActivity.class).putExtra("bookId", bookId);
        return Robolectric.buildActivity(BookDetailActivity.class, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Fails unless the latest dialog exists and is showing, so callers can press its buttons at
     * once.
     */
    private static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        return dialog;
    }

    /** The content of one of the server's replies, as the app's start (MainActivity) asks for it. */
    static <T> T fetch(String action, String userId, Class<T> type) throws Exception {
        FormBody form = new FormBody.Builder().add("userId", userId).add("channel", "oppo").build();
        Request request = new Request.Builder().url(AppTestSupport.server().url() + "writing/" + action + ".action").post(form).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject reply = new Gson().fromJson(response.body().string(), JsonObject.class);
            return new Gson().fromJson(reply.get("content"), type);
        }
    }

    /**
     * Tests assign this to AiSettings.currentAppController to turn the AI paths on.
     */
    static AppController appController(String userId) throws Exception {
        return fetch("getAppController", userId, AppController.class);
    }

    @Test
    public void bookIsCreatedWithCoverQueuedListedAndEditedFromDetail() throws Exception {
        // The upload settings are loaded from the server first so the cover upload below has
        // somewhere to go.
        OssConfigHolder.getInstance().setConfig(fetch("getAliyunOSSUser", userId, AliyunOSS.class));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateNovelActivity.class);
        CreateNovelActivity create = Robolectric.buildActivity(CreateNovelActivity.class, intent).setup().get();
        // The author field starts filled with the signed-in user's name.
        assertEquals(UserStore.getUser().username, text(create, R.id.ed_author_name));
        ((EditText) create.findViewById(R.id.ed_author_name)).setText("");
        create.findViewById(R.id.iv_save).performClick();
        // Saving with a blank author is refused and the screen stays open.
        assertFalse(create.isFinishing());

        AppTestSupport.idle(1000); // the picker ignores a tap within 600 ms of the clock's start
        create.findViewById(R.id.lo_set_cover).performClick();
        // The right button of the cover dialog goes on to the image picker.
        shownDialog().findViewById(R.id.bt_dialog_right).performClick();
        File image = AppTestSupport.pickImage(create, "cover-" + userId + ".png");
        Request stored = new Request.Builder().url(server.url() + "oss/writing/novelimg/" + userId + "/" + image.getName()).build();
        // Polls until a GET of that path returns 200; a failed call counts as not yet stored.
        AppTestSupport.await(() -> {
            try (Response r = new OkHttpClient().newCall(stored).execute()) {
                return r.code() == 200;
            } catch (Exception e) {
                return false;
            }
        });
        // Gives the main looper 100 ms to handle what the upload posted back before saving.
        AppTestSupport.idle(100);

        ((EditText) create.findViewById(R.id.ed_article_name)).setText("Rivers");
        ((EditText) create.findViewById(R.id.ed_author_name)).setText("Lin Yu");
        create.findViewById(R.id.iv_save).performClick();
        assertTrue(create.isFinishing());
        Book saved = book(shadowOf(create).getResultIntent().getStringExtra("writingId"));
        assertEquals("Lin Yu", saved.author);
        assertTrue(saved.pic, saved.pic.contains("novelimg/" + userId + "/" + image.getName()));
        boolean queued = false;
        // The |= keeps the flag true once any entry matches, so the book must be somewhere in the
        // update queue.
        for (MWriting w : WritingCache.getInstance().getUpdateStatus()) queued |= saved.writingId.equals(w.writingId);
        assertTrue(queued);
        boolean listed = false;
        for (MWriting w : WritingCache.getInstance().getAllWritings()) listed |= saved.writingId.equals(w.writingId);
        assertTrue(listed);

        // The controller is kept, and not only the activity, so the screen can be paused and
        // resumed below.
        ActivityController<BookDetailActivity> shown = Robolectric.buildActivity(BookDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BookDetailActivity.class).putExtra("bookId", saved.bookId)).setup();
        BookDetailActivity detail = shown.get();
        detail.findViewById(R.id.iv_edit).performClick();
        // Starts the editor screen that the edit tap asked for.
        CreateNovelActivity edit = AppTestSupport.follow(detail, CreateNovelActivity.class);
        assertEquals("Rivers", text(edit, R.id.ed_article_name));
        ((EditText) edit.findViewById(R.id.ed_article_name)).setText("Seas");
        edit.findViewById(R.id.iv_save).performClick();
        assertTrue(edit.isFinishing());
        // Pausing and resuming the detail screen makes it show the renamed book; endsWith allows a
        // label before the name.
        shown.pause().resume();
        assertTrue(text(detail, R.id.tv_book_detail_name).endsWith("Seas"));
        // Renaming must leave the cover picture as it was.
        assertEquals(saved.pic, book(saved.writingId).pic);
    }

    @Test
    public void detailShowsTheBookAndItsTwoPages() throws Exception {
        // The word count is changed in the cache before opening, so the detail screen must read it
        // from there.
        Book b = book(createBook("Hills", "Lin"));
        b.wordCount = 120;
        WritingCache.getInstance().saveBook(b, false);
        BookDetailActivity detail = open(b.bookId);
        assertTrue(text(detail, R.id.tv_book_detail_name).endsWith("Hills"));
        assertTrue(text(detail, R.id.tv_author).endsWith("Lin"));
        // No chapters have been added yet, so the count shows 0.
        assertTrue(text(detail, R.id.tv_chapter_count).contains("0"));
        assertTrue(text(detail, R.id.tv_word_count).contains("120"));
        assertNotNull(detail.findViewById(R.id.rcy_chapters));
        // The relative menu switches to the second page, whose role count view exists after 500
        // ms.
        detail.findViewById(R.id.tv_relative_menu).performClick();
        AppTestSupport.idle(500);
        assertNotNull(detail.findViewById(R.id.tv_book_role_count));

        // A missing book closes the screen, with AI on too, and leaves no receiver behind.
        AiSettings.currentAppController = appController(userId);
        // Counts the outline receivers before opening a book that does not exist.
        long receivers = outlineReceivers();
        Intent missing = new Intent(RuntimeEnvironment.getApplication(), BookDetailActivity.class).putExtra("bookId", "none");
        // Only create() runs, because the screen already finishes there when the book is missing.
        ActivityController<BookDetailActivity> gone = Robolectric.buildActivity(BookDetailActivity.class, missing).create();
        assertTrue(gone.get().isFinishing());
        gone.destroy();
        // Destroying the closed screen must bring the receiver count back to what it was.
        assertEquals(receivers, outlineReceivers());
    }

    /**
     * Counts the application's registered receivers whose filter has the "parseBookOutline"
     * action.
     */
    private static long outlineReceivers() {
        return shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(w -> w.getIntentFilter().hasAction("parseBookOutline")).count();
    }

    /**
     * Stores a chapter directly in the cache, with ids built from the book, e.g. no 2 and bookId
     * "b7" give chapterId "c2-b7", and writingId is the book's writingId plus "-2". Its HTML
     * content is saved separately under the same ids.
     */
    private static Chapter chapter(Book b, int no, String title, String html) {
        Chapter c = new Chapter();
        c.userId = b.userId;
        c.bookId = b.bookId;
        c.writingId = b.writingId + "-" + no;
        c.chapterId = "c" + no + "-" + b.bookId;
        c.chapterNo = no;
        c.title = title;
        c.createType = 4;
        WritingCache.getInstance().saveChapter(c, false);
        WritingCache.getInstance().saveChapterContent(b.bookId, c.chapterId, html);
        return c;
    }

    @Test
    public void wholeBookExportIsForVipOnlyAndWritesEveryChapter() throws Exception {
        Book b = book(createBook("Export " + userId, "Lin"));
        chapter(b, 1, "One", "<p>First line.</p><p>Second line.</p>");
        chapter(b, 2, "Two", "<p>Rain.</p>");
        AppTestSupport.routes();
        // Two chapters exist before the screen opens, so the export has both to write.
        BookDetailActivity detail = open(b.bookId);
        detail.findViewById(R.id.iv_output).performClick();
        // A user who is not VIP who confirms the export is sent to the pay screen instead.
        shownDialog().findViewById(R.id.bt_dialog_right).performClick();
        AppTestSupport.idle(100);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.ixrenia.pay.activity.PayActivity", next.getComponent().getClassName());

        // Both the server and the locally stored user must show VIP level 2 before the second
        // export attempt.
        server.setVip(userId, 2);
        User user = UserStore.getUser();
        user.isverify = 2;
        UserStore.saveUser(user);
        detail.findViewById(R.id.iv_output).performClick();
        // Files go to a folder named after the book under the external Documents directory.
        File dir = new File(Environment.getExternalStorageDirectory(), "Documents/0_简写作/" + b.bookName);
        // The export is done once the latest dialog's message names the book.
        AppTestSupport.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_message) != null
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_message)).getText().toString().contains(b.bookName));
        // Each chapter becomes <title>.txt: the title, a blank line, then one line per paragraph
        // with the tags removed, e.g. "<p>Rain.</p>" under "Two" gives "Two\n\nRain.".
        assertEquals("One\n\nFirst line.\nSecond line.", new String(Files.readAllBytes(new File(dir, "One.txt").toPath()), StandardCharsets.UTF_8));
        assertEquals("Two\n\nRain.", new String(Files.readAllBytes(new File(dir, "Two.txt").toPath()), StandardCharsets.UTF_8));
    }

    /** Runs the main looper with its clock moving (the steps wait 1 s each) until done holds. */
    private static void until(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            AppTestSupport.idle(50);
            Thread.sleep(10);
        }
    }

    /** The next screen BookDetail opens, started as the system would. */
    private static <T extends Activity> T next(ActivityController<BookDetailActivity> detail, Class<T> type) throws InterruptedException {
        until(() -> shadowOf(detail.get()).peekNextStartedActivity() != null);
        return AppTestSupport.follow(detail.get(), type);
    }

    /** A new book opened in BookDetail, the AI trial offered and accepted. */
    private ActivityController<BookDetailActivity> trialStarted() throws Exception {
        server.setAiAllowance(userId, 100000);
        AiSettings.currentAppController = appController(userId);
        Book b = book(createBook("Moon " + userId, "Lin"));
        ActivityController<BookDetailActivity> detail = Robolectric.buildActivity(BookDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BookDetailActivity.class).putExtra("bookId", b.bookId)).setup();
        assertEquals(detail.get().getString(R.string.try_ai_generate_novel),
                ((TextView) shownDialog().findViewById(R.id.tv_dialog_message)).getText().toString());
        shownDialog().findViewById(R.id.bt_dialog_right).performClick();
        return detail;
    }

    /** Lets the role and setting pages write and save; returns the outline page as it opens. */
    private static BookRelativeEditActivity outlinePage(ActivityController<BookDetailActivity> detail) throws InterruptedException {
        for (String flag : new String[]{"book_role", "book_setting", "book_outline"}) {
            BookRelativeEditActivity page = next(detail, BookRelativeEditActivity.class);
            assertEquals(flag, page.getIntent().getStringExtra("relativeFlag"));
            if (flag.equals("book_outline")) return page;
            until(page::isFinishing);
        }
        throw new AssertionError();
    }

    /**
     * The text the AI wrote so far into the result editor, as HTML.
     */
    private static String html(Activity editor) {
        return ((RichEditor) editor.findViewById(R.id.ed_result)).getHtml();
    }

    /** The user leaves an editor while its AI text is still coming and confirms the interruption. */
    private static void leftWhileWriting(Activity editor) {
        AppTestSupport.await(() -> !html(editor).isEmpty());
        editor.onBackPressed();
        shownDialog().findViewById(R.id.bt_dialog_right).performClick();
        assertTrue(editor.isFinishing());
    }

    /** The trial says it stopped and opens nothing more. */
    private static void stopped(ActivityController<BookDetailActivity> detail) {
        assertFalse(NovelGenerator.getInstance().isRunning());
        assertEquals(detail.get().getString(R.string.novel_generation_interrupted), ShadowToast.getTextOfLatestToast());
        AppTestSupport.idle(3000);
        assertNull(shadowOf(detail.get()).getNextStartedActivity());
    }

    @Test
    public void aiTrialWritesRolesSettingOutlineThenEveryChapterReportingEachStep() throws Exception {
        ActivityController<BookDetailActivity> detail = trialStarted();
        String bookId = detail.get().getIntent().getStringExtra("bookId");
        // The outline page closes itself once its text is written and saved.
        until(outlinePage(detail)::isFinishing);
        Book b = WritingCache.getInstance().getBook(bookId);
        assertTrue(b.bookRole, b.bookRole.contains("人物设定"));
        assertTrue(b.bookSetting, b.bookSetting.contains("作品设定"));
        assertTrue(b.bookOutline, b.bookOutline.contains("第5章"));
        // The outline's chapter names come back from the server before the chapter step reads them.
        AppTestSupport.await(() -> WritingCache.getInstance().getAiChapterNames(bookId) != null);

        // Five chapter editors open in turn, and each closes itself when done.
        for (int i = 0; i < 5; i++) {
            until(next(detail, ChapterEditActivity.class)::isFinishing);
        }
        List<Chapter> chapters = WritingCache.getInstance().getChapters(bookId);
        assertEquals(5, chapters.size());
        for (Chapter c : chapters) {
            // Titles start with the "number" string followed by the chapter number.
            assertTrue(c.title, c.title.startsWith(detail.get().getString(R.string.number) + c.chapterNo));
            assertTrue(WritingCache.getInstance().getChapterContent(bookId, c.chapterId).contains("第" + c.chapterNo + "章"));
        }
        // Completion is shown in a dialog, not a toast, so the test waits for its message.
        until(() -> detail.get().getString(R.string.novel_generated_complete).equals(
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_message)).getText().toString()));
        assertFalse(NovelGenerator.getInstance().isRunning());
        assertTrue(WritingCache.getInstance().getBook(bookId).wordCount > 0);
        // Each of the five steps must have shown both a start and a complete toast: the shared
        // prefix string followed by the step's name.
        for (String step : new String[]{"角色设定", "作品设定", "大纲生成", "目录生成", "章节内容生成"}) {
            assertTrue(step, ShadowToast.showedToast(detail.get().getString(R.string.start_steps) + step));
            assertTrue(step, ShadowToast.showedToast(detail.get().getString(R.string.complete_steps) + step));
        }
    }

    @Test
    public void aiTrialStopsAtTheStepWhereItIsCancelled() throws Exception {
        // One frame a second leaves time to leave the page while text is still arriving.
        server.setAiPace(userId, 1000); // a frame a second: the user can leave while the text comes

        // Pages (steps 0-2): leaving the role page keeps its text so far and ends the trial.
        ActivityController<BookDetailActivity> detail = trialStarted();
        // The first page opened is the role page, and it is left mid-writing.
        leftWhileWriting(next(detail, BookRelativeEditActivity.class));
        stopped(detail);
        // The role text written so far is kept in the book.
        assertTrue(WritingCache.getInstance().getBook(detail.get().getIntent().getStringExtra("bookId")).bookRole.contains("人物设定"));

        // Chapter list (step 3): the user erases the outline before it is saved, so no chapter names come back.
        server.setAiPace(userId, 60);
        detail = trialStarted();
        String bookId = detail.get().getIntent().getStringExtra("bookId");
        BookRelativeEditActivity outline = outlinePage(detail);
        String done = outline.getString(R.string.generate_completed);
        // Waits for the outline page's own completion dialog; checking the dialog's base context
        // keeps an earlier dialog from another screen from matching.
        AppTestSupport.await(() -> ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext() == outline
                && done.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_message)).getText().toString()));
        // Clearing the editor leaves an empty outline to be saved, so the chapter list step has no
        // names to get back.
        ArticleEditActivityTest.type(outline.findViewById(R.id.ed_result), "");
        until(() -> !NovelGenerator.getInstance().isRunning());
        stopped(detail);
        // No chapter list was made, so the cache holds none for this book.
        assertNull(WritingCache.getInstance().getChapters(bookId));

        // Chapters (step 4): leaving the first chapter while it is written ends the trial there.
        detail = trialStarted();
        String thirdId = detail.get().getIntent().getStringExtra("bookId");
        until(outlinePage(detail)::isFinishing);
        AppTestSupport.await(() -> WritingCache.getInstance().getAiChapterNames(thirdId) != null);
        // The chapter step starts slow again so the first chapter can be left while it is written.
        server.setAiPace(userId, 1000);
        leftWhileWriting(next(detail, ChapterEditActivity.class));
        stopped(detail);
        List<Chapter> chapters = WritingCache.getInstance().getChapters(thirdId);
        // The chapter list step already stored all five chapters before any was written.
        assertEquals(5, chapters.size());
        assertTrue(WritingCache.getInstance().getChapterContent(thirdId, chapters.get(0).chapterId).contains("第1章"));
        // The first chapter keeps its partial text, while the second was never written.
        assertFalse(WritingCache.getInstance().getChapterContent(thirdId, chapters.get(1).chapterId).contains("第2章"));
    }
}
