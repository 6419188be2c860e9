/*
 * Drives the relative pages of a book (role, setting, feeling, outline) through
 * BookRelativeEditActivity under Robolectric, then checks what WritingCache stores and what counts
 * the detail screen shows. Each test starts with a newly registered user and a new book open in
 * one detail activity, built in setup. The write helper reuses that activity for every page: it
 * taps a row, types through the editor's REBridge interface, presses back, then pauses and resumes
 * the detail activity before its labels are read.
 */
package com.ixrenia.writing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.ixrenia.writing.AppTestSupport;
import com.ixrenia.writing.R;
import com.ixrenia.writing.common.AiSettings;
import com.ixrenia.writing.data.WritingCache;
import com.ixrenia.writing.model.Book;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.UUID;

import jp.wasabeef.richeditor.RichEditor;

@RunWith(RobolectricTestRunner.class)
public class BookRelativeEditActivityTest {

    private Book book;
    private ActivityController<BookDetailActivity> detail;

    @Before
    public void openBook() {
        // Static field; cleared so an AI controller set by another test in the same process is not
        // used here.
        AiSettings.currentAppController = null;
        // The first eight characters of a random UUID are hex digits, which keeps user and book
        // names apart between tests that share one server.
        String userId = UUID.randomUUID().toString().substring(0, 8);
        AppTestSupport.registered(userId, "Lin");
        book = BookDetailActivityTest.book(BookDetailActivityTest.createBook("Moon " + userId, "Lin"));
        detail = Robolectric.buildActivity(BookDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BookDetailActivity.class).putExtra("bookId", book.bookId)).setup();
    }

    /** Taps a page on the relative tab, types into its editor and goes back. */
    private void write(int page, String html) throws Exception {
        detail.get().findViewById(page).performClick();
        BookRelativeEditActivity edit = AppTestSupport.follow(detail.get(), BookRelativeEditActivity.class);
        // Text reaches the editor the way its page reports typing: by calling onTextChange on the
        // JavaScript interface registered as REBridge, which the test can only reach by
        // reflection.
        Object bridge = shadowOf((RichEditor) edit.findViewById(R.id.ed_result)).getJavascriptInterface("REBridge");
        Method onTextChange = bridge.getClass().getMethod("onTextChange", String.class);
        onTextChange.setAccessible(true);
        onTextChange.invoke(bridge, html);
        // Lets work posted by the change run before back is pressed, so the edit is saved on
        // leaving.
        AppTestSupport.idle(10);
        edit.onBackPressed();
        assertTrue(edit.isFinishing());
        // Cycling the detail activity brings it back to the foreground after the editor closes, so
        // the count labels are read after a resume.
        detail.pause().resume();
    }

    private String count(int id) {
        return ((TextView) detail.get().findViewById(id)).getText().toString();
    }

    @Test
    public void pagesAreSavedAndTheirLengthsShown() throws Exception {
        String word = detail.get().getString(R.string.word);
        write(R.id.lo_role, "<p>Ann, a sailor.</p>");
        write(R.id.lo_book_setting, "<p>An island.</p>");
        write(R.id.lo_feeling, "<p>Calm.</p>");
        Book saved = WritingCache.getInstance().getBook(book.bookId);
        assertEquals("<p>Ann, a sailor.</p>", saved.bookRole);
        assertEquals("<p>An island.</p>", saved.bookSetting);
        assertEquals("<p>Calm.</p>", saved.bookfeeling);
        // Counts are the length of the text without tags: "Ann, a sailor." has 14 characters
        // counting spaces and punctuation, "An island." has 10 and "Calm." has 5, while the
        // untouched outline shows 0.
        assertEquals(14 + word, count(R.id.tv_book_role_count));
        assertEquals(10 + word, count(R.id.tv_book_setting_count));
        assertEquals(5 + word, count(R.id.tv_book_feeling_count));
        assertEquals(0 + word, count(R.id.tv_book_outline_count));
    }

    @Test
    public void leavingTheOutlineStoresTheChapterNamesTheServerFindsInIt() throws Exception {
        write(R.id.lo_outline, "<p>第1章 Dawn：they meet</p><p>第2章 Dusk：they part</p>");
        // Chapter names come back from the server after the outline is left, so the test polls
        // until the cache has them. The expected list is the text between each 第N章 heading and its
        // full-width colon.
        AppTestSupport.await(() -> WritingCache.getInstance().getAiChapterNames(book.bookId) != null);
        assertEquals(Arrays.asList("Dawn", "Dusk"), WritingCache.getInstance().getAiChapterNames(book.bookId));
    }
}
