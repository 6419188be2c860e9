/*
 * Drives the chapter list of a book's detail screen under Robolectric, with a local WritingServer
 * behind it. Each test registers a fresh short user id and creates a book through
 * CreateNovelActivity by typing a name and tapping save. It finds that book in WritingCache by the
 * writingId in the result intent and opens BookDetailActivity on its bookId. Helpers then act as a
 * user would: newChapter taps add and confirms the name dialog, menu long-presses a row and picks
 * a sheet entry, and shownDialog insists the latest dialog is showing. After each step the tests
 * check the cache, the list, exported text files and the server's stored record.
 */
package com.ixrenia.writing.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrenia.common.model.User;
import com.ixrenia.writing.AppTestSupport;
import com.ixrenia.writing.R;
import com.ixrenia.writing.activity.ArticleEditActivityTest;
import com.ixrenia.writing.activity.BookDetailActivity;
import com.ixrenia.writing.activity.ChapterEditActivity;
import com.ixrenia.writing.common.AiSettings;
import com.ixrenia.writing.data.WritingCache;
import com.ixrenia.writing.model.Book;
import com.ixrenia.writing.model.Chapter;
import com.ixrenia.writing.model.MWriting;
import com.ixrenia.writing.util.UserStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import standin.WritingServer;

@RunWith(RobolectricTestRunner.class)
public class ChapterFragmentTest {

    private String userId;
    private WritingServer server;
    private Book book;
    private BookDetailActivity detail;

    @Before
    public void openBook() {
        // Resets the static controller field so each test starts with none set.
        AiSettings.currentAppController = null;
        // The first 8 characters of a random UUID give each test its own user.
        userId = UUID.randomUUID().toString().substring(0, 8);
        server = AppTestSupport.server();
        AppTestSupport.registered(userId, "Lin");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.ixrenia.writing.activity.CreateNovelActivity.class);
        com.ixrenia.writing.activity.CreateNovelActivity create = Robolectric.buildActivity(
                com.ixrenia.writing.activity.CreateNovelActivity.class, intent).setup().get();
        ((EditText) create.findViewById(R.id.ed_article_name)).setText("Book " + userId);
        create.findViewById(R.id.iv_save).performClick();
        // The save click finishes CreateNovelActivity with the new work's writingId as a result
        // extra. The loop below matches it against the cached books to obtain the Book and its
        // bookId.
        String writingId = shadowOf(create).getResultIntent().getStringExtra("writingId");
        for (Book b : WritingCache.getInstance().getBooks()) if (writingId.equals(b.writingId)) book = b;
        detail = Robolectric.buildActivity(BookDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BookDetailActivity.class).putExtra("bookId", book.bookId)).setup().get();
    }

    /**
     * Fails the test if there is no dialog or it is closed. Callers ask again after each click
     * because a click may replace the latest dialog.
     */
    private static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        return dialog;
    }

    /** Taps "+", keeps or replaces the prefilled name and confirms. */
    private String newChapter(String name) {
        detail.findViewById(R.id.iv_add_record).performClick();
        EditText input = shownDialog().findViewById(R.id.ed_input);
        String prefilled = input.getText().toString();
        // A null name keeps the prefilled text. That text is returned either way so tests can
        // check how chapters are numbered.
        if (name != null) input.setText(name);
        shownDialog().findViewById(R.id.bt_dialog_right).performClick();
        // Lets queued work run for 100 ms so the confirmed chapter is saved before the caller
        // reads the cache.
        AppTestSupport.idle(100);
        return prefilled;
    }

    private RecyclerView list() {
        RecyclerView list = detail.findViewById(R.id.rcy_chapters);
        // Measuring and laying the list out at 480 by 2000 makes it bind its rows. Without this,
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        return list;
    }

    /** Long-presses a row and taps one of the sheet's entries. */
    private void menu(int position, int entry) {
        // Positions count from 0 in adapter order. The holder exists only because list() has just
        // laid the rows out.
        list().findViewHolderForAdapterPosition(position).itemView.performLongClick();
        shownDialog().findViewById(entry).performClick();
    }

    @Test
    public void chaptersAreCreatedRenamedExportedAndDeletedThroughTheServer() throws Exception {
        // Stored AI names are used in order. The first new chapter is prefilled with 1, the
        // no_chapter string, a full-width colon and Dawn, and the second with 2 and Dusk.
        WritingCache.getInstance().saveAiChapterNames(book.bookId, Arrays.asList("Dawn", "Dusk"));
        assertTrue(newChapter(null).endsWith("1" + detail.getString(R.string.no_chapter) + "：Dawn"));
        assertTrue(newChapter(null).endsWith("2" + detail.getString(R.string.no_chapter) + "：Dusk"));
        List<Chapter> chapters = WritingCache.getInstance().getChapters(book.bookId);
        assertEquals(2, chapters.size());
        boolean queued = false;
        // A new chapter must be in the upload queue, so the queue is scanned for the second
        // chapter's writingId.
        for (MWriting w : WritingCache.getInstance().getUpdateStatus()) queued |= chapters.get(1).writingId.equals(w.writingId);
        assertTrue(queued);
        assertTrue(((TextView) detail.findViewById(R.id.tv_chapter_count)).getText().toString().contains("2"));
        assertEquals(2, list().getAdapter().getItemCount());

        // Long-pressing row 0 and choosing rename opens a dialog whose name field replaces the
        // chapter title.
        menu(0, R.id.lo_rename);
        EditText rename = shownDialog().findViewById(R.id.ed_folder_name);
        rename.setText("Morning");
        shownDialog().findViewById(R.id.bt_dialog_right).performClick();
        Chapter first = WritingCache.getInstance().getChapter(book.bookId, chapters.get(0).chapterId);
        assertEquals("Morning", first.title);

        // Content is stored as HTML. The export below writes the title, a blank line and the text
        // without tags, so <p>Sun.</p> becomes Sun.
        WritingCache.getInstance().saveChapterContent(book.bookId, first.chapterId, "<p>Sun.</p>");
        menu(0, R.id.lo_output);
        // The export lands under external storage in Documents, then a fixed app folder, the book
        // name and the chapter title with .txt.
        assertTrue(((TextView) shownDialog().findViewById(R.id.tv_dialog_message)).getText().toString().contains("Documents"));
        File exported = new File(android.os.Environment.getExternalStorageDirectory(),
                "Documents/0_简写作/" + book.bookName + "/Morning.txt");
        assertEquals("Morning\n\nSun.", new String(Files.readAllBytes(exported.toPath()), StandardCharsets.UTF_8));

        // The server knows the chapter once the upload queue has run, as the works tab runs it.
        WritingCache.getInstance().processUpdateStatus();
        String secondId = chapters.get(1).writingId;
        AppTestSupport.await(() -> server.writing(secondId) != null);
        Chapter second = WritingCache.getInstance().getChapter(book.bookId, chapters.get(1).chapterId);
        // The chapter and the book both get 30 words, so the delete can be seen to subtract the
        // chapter's words and leave the book at 0.
        second.wordCount = 30;
        WritingCache.getInstance().saveChapter(second, false);
        Book counted = WritingCache.getInstance().getBook(book.bookId);
        counted.wordCount = 30;
        WritingCache.getInstance().saveBook(counted, false);
        menu(1, R.id.lo_delete);
        shownDialog().findViewById(R.id.bt_dialog_right).performClick();
        AppTestSupport.await(() -> WritingCache.getInstance().getChapters(book.bookId).size() == 1);
        // The server keeps the record and marks it deleted = 1, while the cache and the list drop
        // to one chapter.
        assertEquals(1, server.writing(secondId).get("deleted").getAsInt());
        assertEquals(0, WritingCache.getInstance().getBook(book.bookId).wordCount);
        assertEquals(1, list().getAdapter().getItemCount());

        // A plain tap on the remaining row opens ChapterEditActivity with the first chapter's id.
        list().findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent edit = shadowOf(detail).getNextStartedActivity();
        assertEquals(ChapterEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(first.chapterId, edit.getStringExtra("chapterId"));
    }

    @Test
    public void anExportedChapterIsSentThroughTheAppsFileProvider() {
        newChapter("Tide");
        menu(0, R.id.lo_output);
        // Confirming the export dialog shares the file through ACTION_SEND. The stream URI is the
        // app's FileProvider authority, the export path, the URI-encoded book name and the chapter
        // file.
        shownDialog().findViewById(R.id.bt_dialog_right).performClick();
        Intent send = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("content://com.ixrenia.writing.fileprovider/export/" + android.net.Uri.encode(book.bookName)
                + "/Tide.txt", send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
    }

    @Test
    public void aChapterExportedAloneThenWithItsBookHoldsItsTextOnce() throws Exception {
        // The title already carries a chapter-number prefix, and the exported file name and first
        // line keep it exactly as given.
        newChapter("第1章：Flood");
        list().findViewHolderForAdapterPosition(0).itemView.performClick();
        ChapterEditActivity edit = AppTestSupport.follow(detail, ChapterEditActivity.class);
        // HTML is typed into the editor, and going back stores it as the chapter's content.
        ArticleEditActivityTest.type(edit.findViewById(R.id.ed_result), "<p>The river rose.</p>");
        edit.onBackPressed();
        // The chapter is exported alone first, so the later whole-book export writes to the same
        // file path.
        menu(0, R.id.lo_output);

        // The whole-book export is tried with level 2 set for the user on the server and on the
        // local user record.
        server.setVip(userId, 2);
        User user = UserStore.getUser();
        user.isverify = 2;
        UserStore.saveUser(user);
        detail.findViewById(R.id.iv_output).performClick();
        // Polls until the latest dialog has a message view that names the book, which marks the
        // book export as done.
        AppTestSupport.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_message) != null
                && ((TextView) shownDialog().findViewById(R.id.tv_dialog_message)).getText().toString().contains(book.bookName));
        File exported = new File(android.os.Environment.getExternalStorageDirectory(),
                "Documents/0_简写作/" + book.bookName + "/第1章：Flood.txt");
        // The file holds the title, a blank line and the text exactly once; the second export did
        // not append a copy.
        assertEquals("第1章：Flood\n\nThe river rose.", new String(Files.readAllBytes(exported.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void aChapterTheServerDoesNotKnowStaysWhenDeleteIsRefused() {
        // The upload queue never runs here, so the server has no record of this chapter. The
        // delete is refused with the delete_failed toast, and the chapter stays in the cache.
        newChapter("Lonely");
        menu(0, R.id.lo_delete);
        shownDialog().findViewById(R.id.bt_dialog_right).performClick();
        AppTestSupport.await(() -> detail.getString(R.string.delete_failed).equals(
                org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals(1, WritingCache.getInstance().getChapters(book.bookId).size());
    }
}
