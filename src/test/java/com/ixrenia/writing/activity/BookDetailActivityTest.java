package com.ixrenia.writing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixrenia.common.model.User;
import com.ixrenia.writing.AppTestSupport;
import com.ixrenia.writing.R;
import com.ixrenia.writing.data.WritingCache;
import com.ixrenia.writing.model.AliyunOSS;
import com.ixrenia.writing.model.Book;
import com.ixrenia.writing.model.Chapter;
import com.ixrenia.writing.model.MWriting;
import com.ixrenia.writing.util.OssConfigHolder;
import com.ixrenia.writing.util.UserStore;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.UUID;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import standin.WritingServer;

@RunWith(RobolectricTestRunner.class)
public class BookDetailActivityTest {

    private String userId;
    private WritingServer server;

    @Before
    public void signIn() {
        com.ixrenia.writing.common.AiSettings.currentAppController = null;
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
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
        return shadowOf(create).getResultIntent().getStringExtra("writingId");
    }

    static Book book(String writingId) {
        for (Book b : WritingCache.getInstance().getBooks()) {
            if (writingId.equals(b.writingId)) return b;
        }
        return null;
    }

    /** Opens the book as a tap on it in the works tab does. */
    static BookDetailActivity open(String bookId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookDetailActivity.class).putExtra("bookId", bookId);
        return Robolectric.buildActivity(BookDetailActivity.class, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        return dialog;
    }

    private AliyunOSS ossConfig() throws Exception {
        FormBody form = new FormBody.Builder().add("userId", userId).build();
        Request request = new Request.Builder().url(server.url() + "writing/getAliyunOSSUser.action").post(form).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject reply = new Gson().fromJson(response.body().string(), JsonObject.class);
            return new Gson().fromJson(reply.get("content"), AliyunOSS.class);
        }
    }

    @Test
    public void bookIsCreatedWithCoverQueuedListedAndEditedFromDetail() throws Exception {
        OssConfigHolder.getInstance().setConfig(ossConfig());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateNovelActivity.class);
        CreateNovelActivity create = Robolectric.buildActivity(CreateNovelActivity.class, intent).setup().get();
        assertEquals(UserStore.getUser().username, text(create, R.id.ed_author_name));
        ((EditText) create.findViewById(R.id.ed_author_name)).setText("");
        create.findViewById(R.id.iv_save).performClick();
        assertFalse(create.isFinishing());

        AppTestSupport.idle(1000); // the picker ignores a tap within 600 ms of the clock's start
        create.findViewById(R.id.lo_set_cover).performClick();
        shownDialog().findViewById(R.id.bt_dialog_right).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(create).getNextStartedActivityForResult();
        assertEquals(188, picker.requestCode);
        File image = new File(create.getCacheDir(), "cover-" + userId + ".png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(image.getAbsolutePath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        shadowOf(create).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        Request stored = new Request.Builder().url(server.url() + "oss/writing/novelimg/" + userId + "/" + image.getName()).build();
        AppTestSupport.await(() -> {
            try (Response r = new OkHttpClient().newCall(stored).execute()) {
                return r.code() == 200;
            } catch (Exception e) {
                return false;
            }
        });
        AppTestSupport.idle(100);

        ((EditText) create.findViewById(R.id.ed_article_name)).setText("Rivers");
        ((EditText) create.findViewById(R.id.ed_author_name)).setText("Lin Yu");
        create.findViewById(R.id.iv_save).performClick();
        assertTrue(create.isFinishing());
        Book saved = book(shadowOf(create).getResultIntent().getStringExtra("writingId"));
        assertEquals("Lin Yu", saved.author);
        assertTrue(saved.pic, saved.pic.contains("novelimg/" + userId + "/" + image.getName()));
        boolean queued = false;
        for (MWriting w : WritingCache.getInstance().getUpdateStatus()) queued |= saved.writingId.equals(w.writingId);
        assertTrue(queued);
        boolean listed = false;
        for (MWriting w : WritingCache.getInstance().getAllWritings()) listed |= saved.writingId.equals(w.writingId);
        assertTrue(listed);

        ActivityController<BookDetailActivity> shown = Robolectric.buildActivity(BookDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BookDetailActivity.class).putExtra("bookId", saved.bookId)).setup();
        BookDetailActivity detail = shown.get();
        detail.findViewById(R.id.iv_edit).performClick();
        CreateNovelActivity edit = AppTestSupport.follow(detail, CreateNovelActivity.class);
        assertEquals("Rivers", text(edit, R.id.ed_article_name));
        ((EditText) edit.findViewById(R.id.ed_article_name)).setText("Seas");
        edit.findViewById(R.id.iv_save).performClick();
        assertTrue(edit.isFinishing());
        shown.pause().resume();
        assertTrue(text(detail, R.id.tv_book_detail_name).endsWith("Seas"));
        assertEquals(saved.pic, book(saved.writingId).pic);
    }

    @Test
    public void detailShowsTheBookAndItsTwoPages() {
        Book b = book(createBook("Hills", "Lin"));
        b.wordCount = 120;
        WritingCache.getInstance().saveBook(b, false);
        BookDetailActivity detail = open(b.bookId);
        assertTrue(text(detail, R.id.tv_book_detail_name).endsWith("Hills"));
        assertTrue(text(detail, R.id.tv_author).endsWith("Lin"));
        assertTrue(text(detail, R.id.tv_chapter_count).contains("0"));
        assertTrue(text(detail, R.id.tv_word_count).contains("120"));
        assertNotNull(detail.findViewById(R.id.rcy_chapters));
        detail.findViewById(R.id.tv_relative_menu).performClick();
        AppTestSupport.idle(500);
        assertNotNull(detail.findViewById(R.id.tv_book_role_count));

        Intent missing = new Intent(RuntimeEnvironment.getApplication(), BookDetailActivity.class).putExtra("bookId", "none");
        assertTrue(Robolectric.buildActivity(BookDetailActivity.class, missing).create().get().isFinishing());
    }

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
        BookDetailActivity detail = open(b.bookId);
        detail.findViewById(R.id.iv_output).performClick();
        shownDialog().findViewById(R.id.bt_dialog_right).performClick();
        AppTestSupport.idle(100);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.ixrenia.pay.activity.PayActivity", next.getComponent().getClassName());

        server.setVip(userId, 2);
        User user = UserStore.getUser();
        user.isverify = 2;
        UserStore.saveUser(user);
        detail.findViewById(R.id.iv_output).performClick();
        File dir = new File(Environment.getExternalStorageDirectory(), "Documents/0_简写作/" + b.bookName);
        AppTestSupport.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_message) != null
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_message)).getText().toString().contains(b.bookName));
        assertEquals("One\n\nFirst line.\nSecond line.", new String(Files.readAllBytes(new File(dir, "One.txt").toPath()), StandardCharsets.UTF_8));
        assertEquals("Two\n\nRain.", new String(Files.readAllBytes(new File(dir, "Two.txt").toPath()), StandardCharsets.UTF_8));
    }
}
