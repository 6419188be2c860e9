/*
 * Exercises IndexFragment, the works tab of MainActivity, under Robolectric against a local
 * WritingServer reached over HTTP. Each test registers a fresh user and seeds folds, books and
 * articles through WritingCache. It then calls open, which starts MainActivity, finds the
 * IndexFragment and settles until the sync is done and the upload queue is empty. Helpers read row
 * names from the laid-out RecyclerView children, press rows, click dialog entries and collect
 * started intents, while post sends form requests as another device would. Assertions cover list
 * order, cached records and the server's stored fields after each action.
 */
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

import com.google.gson.Gson;
import com.ixrenia.writing.AppTestSupport;
import com.ixrenia.writing.R;
import com.ixrenia.pay.activity.PayActivity;
import com.ixrenia.writing.activity.ArticleEditActivity;
import com.ixrenia.writing.activity.BookDetailActivity;
import com.ixrenia.writing.activity.CreateNovelActivity;
import com.ixrenia.writing.activity.MainActivity;
import com.ixrenia.writing.activity.MoveLocationActivity;
import com.ixrenia.writing.activity.PreviewActivity;
import com.ixrenia.writing.activity.WasteBasketActivity;
import com.ixrenia.writing.data.WritingCache;
import com.ixrenia.writing.model.Article;
import com.ixrenia.writing.model.Book;
import com.ixrenia.writing.model.Fold;
import com.ixrenia.writing.util.OssConfigHolder;
import com.ixrenia.writing.util.UserStore;
import com.ixrenia.writing.view.CreateFolderDialog;
import com.ixrenia.writing.view.MessageDialog;
import com.ixrenia.writing.view.RenameDialog;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.mmkv.MMKV;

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
import java.nio.file.Files;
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
        // A "w" followed by 7 UUID characters gives each test its own user id, so server records
        // made by other tests belong to other users.
        userId = "w" + UUID.randomUUID().toString().substring(0, 7);
        AppTestSupport.registered(userId, "Works");
        UserStore.setHasComment(true);
        newProcess();
    }

    /** What a new process starts with: the cache's static flags and its article memory. */
    private static void newProcess() {
        // These static flags outlive an activity within one JVM. Clearing cacheReady makes settle
        // wait for a new sync to set it again.
        WritingCache.cacheReady = false;
        WritingCache.syncPending = false;
        WritingCache.getInstance().clearArticleCache();
    }

    // ------------------------------------------------------------------ works saved as the editors do

    private Fold fold(String name, long created, long updated) {
        Fold f = new Fold();
        // Each work gets a generated writingId and a local id derived from it. Saving with true
        // puts it in the update queue that open() uploads.
        f.writingId = IdGenerator.generateWritingId();
        f.foldId = IdGenerator.toLocalId(f.writingId);
        f.foldName = name;
        f.createType = WritingCache.TYPE_FOLD;
        // Times are stored as decimal strings. Small distinct numbers keep the expected sort
        // orders easy to trace.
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
        // An empty rootFoldId puts the article at the top level; otherwise it holds the foldId of
        // the fold it sits in.
        a.rootFoldId = in == null ? "" : in.foldId;
        WritingCache.getInstance().saveArticle(a, true);
        // Content is stored apart from the article record, as HTML that the server later returns
        // unchanged.
        WritingCache.getInstance().saveArticleContent(a.articleId, "<p>" + title + " text</p>");
        return a;
    }

    // ------------------------------------------------------------------ the screen

    /** Starts the app's main screen (tab 0) and waits until its sync with the server settled. */
    private void open() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // The fragment is taken from the attached fragments so tests can call onRefresh and read
        // pendingWritingId directly.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof IndexFragment) index = (IndexFragment) f;
        }
        settle();
    }

    /** Waits until the sync is done and nothing is queued, twice, as the queues fill on other threads. */
    private void settle() {
        // A single wait can see an empty queue just before work on another thread adds to it. A
        // 300 ms pause and a second round catch that, and the final 1500 ms idle lets delayed
        // main-looper posts run.
        for (int i = 0; i < 2; i++) {
            AppTestSupport.idle(100);
            AppTestSupport.await(() -> WritingCache.cacheReady && !WritingCache.getInstance().hasPendingUpdates());
            long end = System.currentTimeMillis() + 300;
            // Waiting on a clock condition gives a real-time pause of 300 ms.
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
        // Only laid-out children are read, so rows scrolled out of view are missing, and children
        // without a name view are skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_writing_name);
            if (name != null) names.add(name.getText().toString());
        }
        return names;
    }

    private View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.tv_writing_name);
            // contentEquals compares the CharSequence directly, whatever its span type.
            if (t != null && name.contentEquals(t.getText())) return list.getChildAt(i);
        }
        // The failure message lists the visible names, to show what the list held instead.
        throw new AssertionError(name + " not in " + names(list));
    }

    private void longPress(RecyclerView list, String name) {
        row(list, name).performLongClick();
        AppTestSupport.idle(100);
    }

    /** Clicks a view of the dialog shown last (a sheet or a dialog). */
    private static Dialog choose(int id) {
        // Returns the dialog that was clicked, not any dialog the click opened; callers fetch that
        // one again with getLatestDialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
        AppTestSupport.idle(100);
        return dialog;
    }

    private static Dialog rename(String name) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.ed_folder_name)).setText(name);
        dialog.findViewById(R.id.bt_dialog_right).performClick();
        AppTestSupport.idle(100);
        return dialog;
    }

    /** The last activity of the given class the app asked for; the queue of started activities is emptied. */
    private Intent started(Class<? extends Activity> expected) {
        List<Intent> all = new ArrayList<>(); // Robolectric hands out the newest first
        // Started intents are recorded on the activity and on the application, so both queues are
        // drained. Every drained intent is dropped, including those that do not match.
        for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) all.add(i);
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) all.add(i);
        // Because each queue yields the newest first, the first match is the most recent start of
        // that class.
        for (Intent i : all) if (expected.getName().equals(i.getComponent().getClassName())) return i;
        throw new AssertionError(expected.getSimpleName() + " not started");
    }

    /** Lets the main looper's clock run in small steps until done holds. */
    private static void until(java.util.function.BooleanSupplier done) {
        // Each poll advances the looper 50 ms before checking, so timed posts can fire while the
        // test waits.
        AppTestSupport.await(() -> {
            AppTestSupport.idle(50);
            return done.getAsBoolean();
        });
    }

    /** Another device's request; fields are name, value pairs. */
    private static String post(String action, String... fields) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        // Fields must come in pairs: even indexes are names and odd indexes are values.
        for (int i = 0; i < fields.length; i += 2) form.add(fields[i], fields[i + 1]);
        // The request goes to the server's base URL plus writing/, the action name and .action, as
        // a form POST.
        Request request = new Request.Builder().url(AppTestSupport.server().url() + "writing/" + action + ".action")
                .post(form.build()).build();
        // try-with-resources closes the response after its body has been read as a string.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void listsWorksInEachSortMode() {
        // Inside sits in Beta, so only Beta, alpha and Gamma appear at the top level.
        Fold beta = fold("Beta", 100, 500);
        book("alpha", 300, 200);
        article("Gamma", 200, 400, null);
        article("Inside", 50, 600, beta);
        open();
        RecyclerView list = list();
        assertEquals(Arrays.asList("Beta", "alpha", "Gamma"), names(list));

        // Traced orders: by creation alpha 300, Gamma 200, Beta 100, newest first. By name alpha,
        // Beta, Gamma, ignoring case. By update mixed Beta 500, Gamma 400, alpha 200. Default puts
        // the fold, then the book, then the article.
        int[] entries = {R.id.tv_sort_create, R.id.tv_sort_name, R.id.tv_sort_update_mixed, R.id.tv_sort_default};
        List<List<String>> orders = Arrays.asList(Arrays.asList("alpha", "Gamma", "Beta"),
                Arrays.asList("alpha", "Beta", "Gamma"), Arrays.asList("Beta", "Gamma", "alpha"),
                Arrays.asList("Beta", "alpha", "Gamma"));
        for (int i = 0; i < entries.length; i++) {
            main.findViewById(R.id.lo_title).performClick();
            // The title click opens the sort menu, and choosing an entry closes it again.
            assertEquals(View.VISIBLE, main.findViewById(R.id.menu_container).getVisibility());
            main.findViewById(entries[i]).performClick();
            assertEquals(View.GONE, main.findViewById(R.id.menu_container).getVisibility());
            AppTestSupport.idle(500);
            assertEquals(orders.get(i), names(list));
        }
    }

    @Test
    public void sortByNameIsKeptForTheNextStart() {
        fold("Beta", 100, 500);
        book("alpha", 300, 200);
        article("Gamma", 200, 400, null);
        open();
        main.findViewById(R.id.lo_title).performClick();
        TextView byName = main.findViewById(R.id.tv_sort_name);
        // The label of the name entry is checked exactly as the menu shows it.
        assertEquals("按名称", byName.getText().toString());
        byName.performClick();
        // Destroying the activity and clearing the static state imitates a restart, so the name
        // order must come from stored settings.
        controller.pause().stop().destroy();
        newProcess();
        open();
        assertEquals(Arrays.asList("alpha", "Beta", "Gamma"), names(list()));
    }

    @Test
    public void worksUploadAndDownloadOnASecondDeviceAndRefreshAgain() throws Exception {
        Fold fold = fold("Trips", 1000, 1000);
        Article inFold = article("Alps", 1100, 1100, fold);
        Book book = book("Saga", 1200, 1200);
        open();
        // Waits until the queue is empty, so the server holds all three works before their fields
        // are read.
        AppTestSupport.await(() -> WritingCache.getInstance().getUpdateStatus().isEmpty());
        assertEquals("Trips", server.writing(fold.writingId).get("foldName").getAsString());
        assertEquals("<p>Alps text</p>", server.writing(inFold.writingId).get("content").getAsString());
        assertEquals("Saga", server.writing(book.writingId).get("bookName").getAsString());

        // a second device: no app files, fresh settings, the same user signs in
        controller.pause().stop().destroy();
        // Removing the user's folder under Pluto.SDPATH and the default MMKV file leaves no local
        // works or settings. MMKV is then initialised again and the same user signed in.
        deleteTree(new File(com.ixrenia.pluto.Pluto.SDPATH, userId));
        new File(RuntimeEnvironment.getApplication().getFilesDir(), "mmkv/mmkv.default").delete();
        MMKV.initialize(RuntimeEnvironment.getApplication());
        AppTestSupport.signedIn(userId);
        UserStore.setHasComment(true);
        newProcess();
        // With nothing stored, getFolds returns null rather than an empty list.
        assertNull(WritingCache.getInstance().getFolds());

        open();
        // Alps is inside Trips, so the top level shows only Trips and Saga. The download also
        // brings back its content and its link to the fold.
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
        // The article is added on the server directly, bypassing this device's cache and queue.
        post("addOrUpdateArticleMWriting", "articleJson", new Gson().toJson(later));
        // onRefresh is the pull-to-refresh entry point; settle then waits for the sync it starts.
        index.onRefresh();
        settle();
        assertEquals(Arrays.asList("Trips", "Saga", "Later"), names(list()));
    }

    @Test
    public void createsFoldersUpToTheFreeLimitThenRoutesToPay() {
        // Six folds are seeded. Creating a seventh still succeeds, and the next attempt meets the
        // free limit.
        for (int i = 0; i < 6; i++) fold("F" + i, 10 + i, 10 + i);
        open();
        main.findViewById(R.id.iv_create).performClick();
        choose(R.id.lo_bottom_create_folder);
        assertTrue(rename("Seventh") instanceof CreateFolderDialog);
        AppTestSupport.idle(1000);
        // The new fold heads the list, while getFolds lists it last.
        assertEquals("Seventh", names(list()).get(0));
        assertEquals(7, WritingCache.getInstance().getFolds().size());
        Fold seventh = WritingCache.getInstance().getFolds().get(6);
        // The seventh fold must reach the server before the limit case is tried.
        AppTestSupport.await(() -> server.writing(seventh.writingId) != null);

        AppTestSupport.routes();
        main.findViewById(R.id.iv_create).performClick();
        Dialog limit = choose(R.id.lo_bottom_create_folder);
        // choose returns the sheet it clicked; the limit dialog it opened is the latest dialog,
        // hence the reassignment.
        limit = ShadowDialog.getLatestDialog();
        assertTrue(limit instanceof MessageDialog);
        limit.findViewById(R.id.bt_dialog_right).performClick();
        Intent pay = started(PayActivity.class);
        // payLocation records where the purchase flow started, and no eighth fold is created.
        assertEquals("index_home_create_fold", pay.getStringExtra("payLocation"));
        assertEquals(7, WritingCache.getInstance().getFolds().size());
    }

    @Test
    public void newArticleIsScrolledToAndNewBookOpensAfterItsHighlight() {
        // Sixteen books fill the list, so bringing the new article into view needs a scroll down.
        for (int i = 0; i < 16; i++) book("B" + i, i + 1, i + 1);
        open();
        main.findViewById(R.id.iv_create).performClick();
        choose(R.id.lo_bottom_create_file);
        ShadowActivity.IntentForResult editor = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ArticleEditActivity.class.getName(), editor.intent.getComponent().getClassName());
        // The editor's work is done by the test: the activity stops, the article is saved, and the
        // result carries its writingId.
        controller.pause().stop();
        long now = System.currentTimeMillis();
        Article fresh = article("Fresh", now, now, null);
        shadowOf(main).receiveResult(editor.intent, Activity.RESULT_OK, new Intent().putExtra("writingId", fresh.writingId));
        controller.restart().resume();
        // pendingWritingId holds the id of the work to scroll to and highlight, and it is emptied
        // once that is done.
        until(() -> "".equals(index.pendingWritingId));
        // canScrollVertically(-1) is true only when the list is no longer at its top.
        assertTrue("scrolled down", list().canScrollVertically(-1));
        AppTestSupport.idle(1500); // the highlight ends; an article opens nothing
        // The newest started activity is still the editor, so the highlighted article opened
        // nothing.
        assertEquals(ArticleEditActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        main.findViewById(R.id.iv_create).performClick();
        choose(R.id.lo_bottom_create_book);
        editor = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CreateNovelActivity.class.getName(), editor.intent.getComponent().getClassName());
        controller.pause().stop();
        Book novel = book("Novel", now, now + 1);
        shadowOf(main).receiveResult(editor.intent, Activity.RESULT_OK, new Intent().putExtra("writingId", novel.writingId));
        controller.restart().resume();
        until(() -> "".equals(index.pendingWritingId));
        AppTestSupport.idle(1500);
        // For a book, once its highlight ends, BookDetailActivity opens on the new bookId.
        assertEquals(novel.bookId, started(BookDetailActivity.class).getStringExtra("bookId"));
    }

    @Test
    public void opensFoldersArticlesAndBooks() {
        Fold poems = fold("Poems", 10, 10);
        Article ode = article("Ode", 11, 11, poems);
        fold("Empty", 9, 9);
        Article essay = article("Essay", 12, 12, null);
        Book epic = book("Epic", 13, 13);
        open();
        // Tapping an article opens PreviewActivity and tapping a book opens BookDetailActivity,
        // each with its local id.
        row(list(), "Essay").performClick();
        assertEquals(essay.articleId, started(PreviewActivity.class).getStringExtra("articleId"));
        row(list(), "Epic").performClick();
        assertEquals(epic.bookId, started(BookDetailActivity.class).getStringExtra("bookId"));

        // A fold opens in place: lo_fold_in shows the fold name and a second list of the articles
        // inside it.
        row(list(), "Poems").performClick();
        AppTestSupport.idle(500);
        assertEquals(View.VISIBLE, main.findViewById(R.id.lo_fold_in).getVisibility());
        assertEquals("Poems", ((TextView) main.findViewById(R.id.tv_folder_name)).getText().toString());
        RecyclerView inFold = main.findViewById(R.id.rcy_fold_history);
        assertEquals(Arrays.asList("Ode"), names(inFold));
        row(inFold, "Ode").performClick();
        assertEquals(ode.articleId, started(PreviewActivity.class).getStringExtra("articleId"));

        // Back hides the fold view. Opening Empty then shows lo_fold_empty, and the fold list,
        // which is the same view, has no rows.
        main.findViewById(R.id.iv_back).performClick();
        AppTestSupport.idle(1000);
        assertEquals(View.GONE, main.findViewById(R.id.lo_fold_in).getVisibility());
        row(list(), "Empty").performClick();
        AppTestSupport.idle(500);
        assertEquals(View.VISIBLE, main.findViewById(R.id.lo_fold_empty).getVisibility());
        assertEquals(Arrays.asList(), names(inFold));
    }

    @Test
    public void renamesFoldersBooksAndArticles() {
        Fold f = fold("Old fold", 10, 10);
        Book b = book("Old book", 11, 11);
        Article a = article("Old article", 12, 12, null);
        open();
        // Each kind of work is renamed through the same long-press entry and RenameDialog.
        String[][] renames = {{"Old fold", "New fold"}, {"Old book", "New book"}, {"Old article", "New article"}};
        for (String[] r : renames) {
            longPress(list(), r[0]);
            choose(R.id.lo_rename);
            assertTrue(rename(r[1]) instanceof RenameDialog);
        }
        AppTestSupport.idle(500);
        assertEquals(Arrays.asList("New fold", "New book", "New article"), names(list()));
        assertEquals("New book", WritingCache.getInstance().getBook(b.bookId).bookName);

        // The refresh syncs the renames. The server then holds each new name in its own field:
        // foldName, bookName or title.
        index.onRefresh();
        settle();
        assertEquals("New fold", server.writing(f.writingId).get("foldName").getAsString());
        assertEquals("New book", server.writing(b.writingId).get("bookName").getAsString());
        assertEquals("New article", server.writing(a.writingId).get("title").getAsString());
    }

    @Test
    public void movesAnArticleIntoAFolderAndOutAgain() {
        Fold box = fold("Box", 10, 10);
        Article loose = article("Loose", 11, 11, null);
        open();
        longPress(list(), "Loose");
        choose(R.id.lo_move);
        // The main activity is paused while MoveLocationActivity is in front and resumed after it
        // finishes, as a real switch would.
        controller.pause();
        MoveLocationActivity move = AppTestSupport.follow(main, MoveLocationActivity.class);
        AppTestSupport.idle(100);
        RecyclerView folds = move.findViewById(R.id.rcy_fold_location);
        // Only folds are offered as targets, and Box is the only one.
        assertEquals(Arrays.asList("Box"), names(folds));
        row(folds, "Box").performClick();
        // Choosing Box asks for confirmation; confirming finishes the move screen.
        choose(R.id.bt_dialog_right);
        assertTrue(move.isFinishing());
        controller.resume();
        settle();
        // Loose now sits in Box, so the top level shows only Box, and the server stores Box's
        // foldId as rootFoldId.
        assertEquals(Arrays.asList("Box"), names(list()));
        assertEquals(box.foldId, server.writing(loose.writingId).get("rootFoldId").getAsString());

        row(list(), "Box").performClick();
        AppTestSupport.idle(500);
        RecyclerView inFold = main.findViewById(R.id.rcy_fold_history);
        longPress(inFold, "Loose");
        choose(R.id.lo_move);
        controller.pause();
        move = AppTestSupport.follow(main, MoveLocationActivity.class);
        // Confirming without choosing a fold moves the article back to the top level, stored as an
        // empty rootFoldId.
        move.findViewById(R.id.tv_confirm).performClick();
        assertTrue(move.isFinishing());
        controller.resume();
        settle();
        assertEquals("", WritingCache.getInstance().getArticle(loose.articleId).rootFoldId);
        // Box now holds nothing, so its empty view shows.
        assertEquals(View.VISIBLE, main.findViewById(R.id.lo_fold_empty).getVisibility());
        main.findViewById(R.id.iv_back).performClick();
        AppTestSupport.idle(1000);
        assertEquals(Arrays.asList("Box", "Loose"), names(list()));
        assertEquals("", server.writing(loose.writingId).get("rootFoldId").getAsString());
    }

    @Test
    public void deletesThroughTheServerAndUpdatesTheLists() {
        Fold box = fold("Box", 10, 10);
        Article inner = article("Inner", 11, 11, box);
        article("Other", 12, 12, box);
        Article draft = article("Draft", 13, 13, null);
        book("Tome", 14, 14);
        open();
        longPress(list(), "Draft");
        choose(R.id.lo_delete);
        // Deleting asks for confirmation. The server then marks the record deleted = 1, and the
        // local content reads as an empty string.
        choose(R.id.bt_dialog_right);
        settle();
        assertEquals(Arrays.asList("Box", "Tome"), names(list()));
        assertEquals(1, server.writing(draft.writingId).get("deleted").getAsInt());
        assertEquals("", WritingCache.getInstance().getArticleContent(draft.articleId));

        row(list(), "Box").performClick();
        AppTestSupport.idle(500);
        RecyclerView inFold = main.findViewById(R.id.rcy_fold_history);
        longPress(inFold, "Inner");
        choose(R.id.lo_delete);
        choose(R.id.bt_dialog_right);
        settle();
        // Deleting inside a fold updates the fold's list, while the top level still shows Box and
        // Tome.
        assertEquals(1, server.writing(inner.writingId).get("deleted").getAsInt());
        assertEquals(Arrays.asList("Other"), names(inFold));
        assertEquals(Arrays.asList("Box", "Tome"), names(list()));
    }

    @Test
    public void deletingAFolderWithArticlesMovesThemToTheWasteBasket() {
        Fold box = fold("Box", 10, 10);
        Article inner = article("Inner", 11, 11, box);
        Article other = article("Other", 12, 12, box);
        book("Tome", 13, 13);
        open();
        longPress(list(), "Box");
        choose(R.id.lo_delete);
        choose(R.id.bt_dialog_right);
        settle();
        assertEquals(Arrays.asList("Tome"), names(list()));
        // Deleting a fold sends each of its articles to the server as deleted, and the cache is
        // left with no articles, so getArticles returns null.
        assertEquals(1, server.writing(inner.writingId).get("deleted").getAsInt());
        assertEquals(1, server.writing(other.writingId).get("deleted").getAsInt());
        assertNull(WritingCache.getInstance().getArticles());
    }

    @Test
    public void changesAFolderCoverWithinTheFreeCount() throws Exception {
        Fold box = fold("Box", 10, 10);
        // The stored change count starts at 2. One more change is allowed and raises it to 3, and
        // the following attempt leads to PayActivity.
        MMKV.defaultMMKV().encode("cover_change_count", 2);
        open();
        // Waits for the OSS config, so the cover upload has somewhere to go.
        AppTestSupport.await(() -> OssConfigHolder.getInstance().getConfig() != null);
        longPress(list(), "Box");
        choose(R.id.lo_set_cover);
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        assertNotNull(picker);

        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cover.png");
        // A seven-byte file; the download below checks that the served cover has the same 7 bytes.
        Files.write(image.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        LocalMedia media = LocalMedia.create();
        media.setPath(image.getAbsolutePath());
        ArrayList<LocalMedia> chosen = new ArrayList<>(Arrays.asList(media));
        // putIntentResult builds the result intent the picker would return for the chosen file.
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(chosen));
        AppTestSupport.await(() -> server.writing(box.writingId).has("foldPic")
                && !server.writing(box.writingId).get("foldPic").isJsonNull());
        String pic = WritingCache.getInstance().getFold(box.foldId).foldPic;
        // The cover URL path holds foldimg, the foldId, the userId and the file name. The same URL
        // is stored in the cache and on the server.
        assertTrue(pic, pic.contains("foldimg/" + box.foldId + "/" + userId + "/cover.png"));
        assertEquals(pic, server.writing(box.writingId).get("foldPic").getAsString());
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(pic).build()).execute()) {
            assertEquals(7, r.body().bytes().length);
        }
        assertEquals(3, MMKV.defaultMMKV().decodeInt("cover_change_count", 0));

        AppTestSupport.routes();
        longPress(list(), "Box");
        choose(R.id.lo_set_cover);
        // At the limit no picker is started; a dialog offers the pay screen instead.
        assertNull(shadowOf(main).getNextStartedActivityForResult());
        choose(R.id.bt_dialog_right);
        assertEquals("index_home_change_cover", started(PayActivity.class).getStringExtra("payLocation"));
    }

    @Test
    public void returningFromTheWasteBasketRefreshesTheList() {
        Fold box = fold("Box", 10, 10);
        book("Tome", 11, 11);
        open();
        longPress(list(), "Box");
        choose(R.id.lo_delete);
        choose(R.id.bt_dialog_right);
        settle();
        assertEquals(Arrays.asList("Tome"), names(list()));

        main.findViewById(R.id.navigation_show).performClick();
        // The recycle entry opens WasteBasketActivity while the main activity is paused.
        main.findViewById(R.id.lo_recycle).performClick();
        controller.pause();
        WasteBasketActivity basket = AppTestSupport.follow(main, WasteBasketActivity.class);
        RecyclerView waste = basket.findViewById(R.id.rcy_waste_basket);
        AppTestSupport.await(() -> waste.getAdapter().getItemCount() > 1);
        AppTestSupport.idle(100);
        // Tapping the first waste row and confirming restores it and sets isNeedRefresh in MMKV.
        waste.getChildAt(0).performClick();
        choose(R.id.bt_dialog_right);
        AppTestSupport.await(() -> MMKV.defaultMMKV().decodeBool("isNeedRefresh", false));
        basket.finish();
        controller.resume();

        // Back on the home tab, the list reloads so that Box returns, and the flag is stored as
        // false.
        main.findViewById(R.id.navigation_home).performClick();
        settle();
        assertEquals(Arrays.asList("Box", "Tome"), names(list()));
        assertFalse(MMKV.defaultMMKV().decodeBool("isNeedRefresh", true));
        assertEquals("", index.pendingWritingId);
    }

    // ------------------------------------------------------------------ rules of the cache and the sync

    @Test
    public void localSavesQueueOncePerWorkAndLeaveTheQueueWhenUploadedOrGoneFromTheDevice() {
        MMKV.defaultMMKV().remove("UpdateStatus"); // earlier tests' users left theirs
        Article a = article("Draft", 10, 10, null);
        a.title = "Draft 2";
        WritingCache.getInstance().saveArticle(a, true);
        String gone = IdGenerator.generateWritingId(); // queued, but no longer on the device
        // A queued id with no work on the device.
        WritingCache.getInstance().addUpdateStatus(gone, WritingCache.TYPE_BOOK);
        // Two saves of the same article make one entry, and the unknown id makes a second, so the
        // queue holds 2.
        assertEquals(2, WritingCache.getInstance().getUpdateStatus().size());
        open();
        // After the sync the queue is empty. The article was uploaded with its latest title, and
        // the unknown id was dropped without reaching the server.
        assertTrue(WritingCache.getInstance().getUpdateStatus().isEmpty());
        assertEquals("Draft 2", server.writing(a.writingId).get("title").getAsString());
        assertNull(server.writing(gone));
    }

    @Test
    public void syncKeepsTheNewerSideAndDropsWorksDeletedOnTheServer() throws Exception {
        // Mine is 500 locally against 100 on the server, so the local copy wins and is uploaded.
        // Theirs is 100 against 300, so the server copy replaces it here. Dropped is deleted on
        // the server and leaves the device.
        Article mine = article("Mine", 10, 500, null);
        Article theirs = article("Theirs", 10, 100, null);
        Article dropped = article("Dropped", 10, 100, null);
        elsewhere(mine, "Mine before", 100);
        elsewhere(theirs, "Theirs later", 300);
        elsewhere(dropped, "Dropped", 100);
        post("deleteMWriting", "userId", userId, "createType", "3", "articleId", dropped.articleId);
        MMKV.defaultMMKV().remove("UpdateStatus"); // nothing changed here since the last sync
        open();
        assertEquals("Mine", server.writing(mine.writingId).get("title").getAsString());
        assertEquals("<p>Theirs later</p>", WritingCache.getInstance().getArticleContent(theirs.articleId));
        assertEquals(Arrays.asList("Mine", "Theirs later"), names(list()));
        assertEquals("", WritingCache.getInstance().getArticleContent(dropped.articleId));
    }

    /** Another device stores its own copy of the article on the server. */
    private static void elsewhere(Article a, String title, long updated) throws Exception {
        // Starts from the cached record so the ids match, then overrides the title, time and
        // content.
        Article copy = WritingCache.getInstance().getArticle(a.articleId);
        copy.title = title;
        copy.updateTime = "" + updated;
        copy.content = "<p>" + title + "</p>";
        post("addOrUpdateArticleMWriting", "articleJson", new Gson().toJson(copy));
    }

    private static void deleteTree(File f) {
        // listFiles returns null for a plain file or a missing path, so the recursion stops there
        // and delete removes the file or the emptied folder.
        File[] children = f.listFiles();
        if (children != null) for (File c : children) deleteTree(c);
        f.delete();
    }
}
