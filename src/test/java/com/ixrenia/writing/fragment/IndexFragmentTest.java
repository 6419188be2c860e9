package com.ixrenia.writing.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixrenia.writing.AppTestSupport;
import com.ixrenia.writing.R;
import com.ixrenia.writing.activity.MainActivity;
import com.ixrenia.writing.data.WritingCache;
import com.ixrenia.writing.model.Article;
import com.ixrenia.writing.model.Book;
import com.ixrenia.writing.model.Fold;
import com.ixrenia.writing.util.UserStore;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import standin.WritingServer;
import tools.IdGenerator;

/** The works tab (tab 0 of the main screen) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class IndexFragmentTest {

    private WritingServer server;
    private String userId;
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private IndexFragment index;

    @Before
    public void signIn() {
        server = AppTestSupport.server();
        userId = "w" + UUID.randomUUID().toString().substring(0, 7);
        AppTestSupport.registered(userId, "Works");
        UserStore.setHasComment(true);
        newProcess();
    }

    /** What a new process starts with: the cache's static flags and its article memory. */
    private static void newProcess() {
        WritingCache.cacheReady = false;
        WritingCache.syncPending = false;
        WritingCache.getInstance().clearArticleCache();
    }

    // ------------------------------------------------------------------ works saved as the editors do

    private Fold fold(String name, long created, long updated) {
        Fold f = new Fold();
        f.writingId = IdGenerator.generateWritingId();
        f.foldId = IdGenerator.toLocalId(f.writingId);
        f.foldName = name;
        f.createType = WritingCache.TYPE_FOLD;
        f.createTime = "" + created;
        f.updateTime = "" + updated;
        f.userId = userId;
        WritingCache.getInstance().saveFold(f, true);
        return f;
    }

    private Book book(String name, long created, long updated) {
        Book b = new Book();
        b.writingId = IdGenerator.generateWritingId();
        b.bookId = IdGenerator.toLocalId(b.writingId);
        b.bookName = name;
        b.createType = WritingCache.TYPE_BOOK;
        b.createTime = "" + created;
        b.updateTime = "" + updated;
        b.userId = userId;
        WritingCache.getInstance().saveBook(b, true);
        return b;
    }

    private Article article(String title, long created, long updated, Fold in) {
        Article a = new Article();
        a.writingId = IdGenerator.generateWritingId();
        a.articleId = IdGenerator.toLocalId(a.writingId);
        a.title = title;
        a.createType = WritingCache.TYPE_ARTICLE;
        a.createTime = "" + created;
        a.updateTime = "" + updated;
        a.userId = userId;
        a.rootFoldId = in == null ? "" : in.foldId;
        WritingCache.getInstance().saveArticle(a, true);
        WritingCache.getInstance().saveArticleContent(a.articleId, "<p>" + title + " text</p>");
        return a;
    }

    // ------------------------------------------------------------------ the screen

    /** Starts the app's main screen (tab 0) and waits until its sync with the server settled. */
    private void open() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof IndexFragment) index = (IndexFragment) f;
        }
        settle();
    }

    /** Waits until the sync is done and nothing is queued, twice, as the queues fill on other threads. */
    private void settle() {
        for (int i = 0; i < 2; i++) {
            AppTestSupport.idle(100);
            AppTestSupport.await(() -> WritingCache.cacheReady && !WritingCache.getInstance().hasPendingUpdates());
            long end = System.currentTimeMillis() + 300;
            AppTestSupport.await(() -> System.currentTimeMillis() > end);
        }
        AppTestSupport.idle(1500);
    }

    private RecyclerView list() {
        return main.findViewById(R.id.rcy_history);
    }

    /** The names shown by the list's laid-out rows, in order. */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_writing_name);
            if (name != null) names.add(name.getText().toString());
        }
        return names;
    }

    private View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.tv_writing_name);
            if (t != null && name.contentEquals(t.getText())) return list.getChildAt(i);
        }
        throw new AssertionError(name + " not in " + names(list));
    }

    private static String post(String action, String field, String json) throws Exception {
        Request request = new Request.Builder().url(AppTestSupport.server().url() + "writing/" + action + ".action")
                .post(new FormBody.Builder().add(field, json).build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void listsWorksInEachSortMode() {
        Fold beta = fold("Beta", 100, 500);
        book("alpha", 300, 200);
        article("Gamma", 200, 400, null);
        article("Inside", 50, 600, beta);
        open();
        RecyclerView list = list();
        assertEquals(Arrays.asList("Beta", "alpha", "Gamma"), names(list));

        int[] entries = {R.id.tv_sort_create, R.id.tv_sort_name, R.id.tv_sort_update_mixed, R.id.tv_sort_default};
        List<List<String>> orders = Arrays.asList(Arrays.asList("alpha", "Gamma", "Beta"),
                Arrays.asList("alpha", "Beta", "Gamma"), Arrays.asList("Beta", "Gamma", "alpha"),
                Arrays.asList("Beta", "alpha", "Gamma"));
        for (int i = 0; i < entries.length; i++) {
            main.findViewById(R.id.lo_title).performClick();
            assertEquals(View.VISIBLE, main.findViewById(R.id.menu_container).getVisibility());
            main.findViewById(entries[i]).performClick();
            assertEquals(View.GONE, main.findViewById(R.id.menu_container).getVisibility());
            AppTestSupport.idle(500);
            assertEquals(orders.get(i), names(list));
        }
    }

    @Test
    public void worksUploadAndDownloadOnASecondDeviceAndRefreshAgain() throws Exception {
        Fold fold = fold("Trips", 1000, 1000);
        Article inFold = article("Alps", 1100, 1100, fold);
        Book book = book("Saga", 1200, 1200);
        open();
        AppTestSupport.await(() -> WritingCache.getInstance().getUpdateStatus().isEmpty());
        assertEquals("Trips", server.writing(fold.writingId).get("foldName").getAsString());
        assertEquals("<p>Alps text</p>", server.writing(inFold.writingId).get("content").getAsString());
        assertEquals("Saga", server.writing(book.writingId).get("bookName").getAsString());

        // a second device: no app files, fresh settings, the same user signs in
        controller.pause().stop().destroy();
        deleteTree(new File(com.ixrenia.pluto.Pluto.SDPATH, userId));
        new File(RuntimeEnvironment.getApplication().getFilesDir(), "mmkv/mmkv.default").delete();
        MMKV.initialize(RuntimeEnvironment.getApplication());
        AppTestSupport.signedIn(userId);
        UserStore.setHasComment(true);
        newProcess();
        assertNull(WritingCache.getInstance().getFolds());

        open();
        assertEquals(Arrays.asList("Trips", "Saga"), names(list()));
        assertEquals("<p>Alps text</p>", WritingCache.getInstance().getArticleContent(inFold.articleId));
        assertEquals(fold.foldId, WritingCache.getInstance().getArticle(inFold.articleId).rootFoldId);

        // another device adds an article; pull-to-refresh brings it in
        Article later = new Article();
        later.writingId = IdGenerator.generateWritingId();
        later.articleId = IdGenerator.toLocalId(later.writingId);
        later.title = "Later";
        later.createType = 3;
        later.createTime = later.updateTime = "2000";
        later.userId = userId;
        later.content = "<p>later</p>";
        post("addOrUpdateArticleMWriting", "articleJson", new com.google.gson.Gson().toJson(later));
        index.onRefresh();
        settle();
        assertEquals(Arrays.asList("Trips", "Saga", "Later"), names(list()));
    }

    private static void deleteTree(File f) {
        File[] children = f.listFiles();
        if (children != null) for (File c : children) deleteTree(c);
        f.delete();
    }
}
