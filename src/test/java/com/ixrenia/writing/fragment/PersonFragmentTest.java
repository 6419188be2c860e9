/*
 * Robolectric tests of the me tab in MainActivity: a fresh user is registered on the test server,
 * the activity is built and the me tab is chosen, and the tab's views are checked against server
 * state and works created meanwhile. The first test changes the VIP level on the server and pauses
 * and resumes the activity so the tab shows it. The second test creates an article, a novel and
 * two chapters through the real screens, using create() to launch each editor from the intent
 * MainActivity started, and then opens the tab again to read the counts.
 */
package com.ixrenia.writing.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrenia.writing.AppTestSupport;
import com.ixrenia.writing.R;
import com.ixrenia.writing.activity.ArticleEditActivity;
import com.ixrenia.writing.activity.ArticleEditActivityTest;
import com.ixrenia.writing.activity.BookDetailActivity;
import com.ixrenia.writing.activity.CreateNovelActivity;
import com.ixrenia.writing.activity.MainActivity;
import com.ixrenia.writing.data.WordCountManager;
import com.ixrenia.writing.data.WritingCache;
import com.ixrenia.writing.model.Book;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class PersonFragmentTest {

    /**
     * Returns the resource id the image view's drawable was built from, read through its
     * Robolectric shadow; this only works when the drawable was loaded from a resource.
     */
    private static int shownRes(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void meTabShowsTheNameAvatarPlaceholderAndVipStateFromTheServer() {
        // An 8-character random id gives each run its own user, so server state from other tests
        // does not show here.
        String userId = UUID.randomUUID().toString().substring(0, 8);
        AppTestSupport.registered(userId, "Lin");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Lets work queued during the activity's setup run before the tab is switched.
        AppTestSupport.idle(100);
        main.findViewById(R.id.navigation_notice).performClick();

        TextView name = main.findViewById(R.id.tv_user_name);
        // The name comes back asynchronously, so the test polls for it before checking the images,
        // which were set by the same load.
        AppTestSupport.await(() -> "Lin".equals(name.getText().toString()));
        assertEquals(R.drawable.logo_tran, shownRes(main.findViewById(R.id.iv_user)));
        assertEquals(R.drawable.ic_vip_no, shownRes(main.findViewById(R.id.iv_is_vip)));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_open_vip).getVisibility());

        AppTestSupport.server().setVip(userId, 2);
        // The VIP change is only seen after the activity passes through pause and resume, so the
        // tab is checked after that cycle rather than right after setVip.
        controller.pause().resume();
        AppTestSupport.await(() -> shownRes(main.findViewById(R.id.iv_is_vip)) == R.drawable.ic_vip_yes);
        assertEquals(View.GONE, main.findViewById(R.id.tv_open_vip).getVisibility());
        assertEquals(main.getString(R.string.vip_privileges_desc),
                ((TextView) main.findViewById(R.id.tv_vip_tips)).getText().toString());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the works tab's "+" and one entry of its sheet; returns the editor the app starts. */
    private static <T extends Activity> T create(MainActivity main, int entry, Class<T> editor) {
        main.findViewById(R.id.navigation_home).performClick();
        main.findViewById(R.id.iv_create).performClick();
        ShadowDialog.getLatestDialog().findViewById(entry).performClick();
        // The entry starts the editor for a result; Robolectric only records that intent, so the
        // editor is built by hand from it.
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(editor, intent).setup().get();
    }

    @Test
    public void meTabCountsTheWorksChaptersAndWordsCreatedSinceItWasShown() throws Exception {
        AppTestSupport.registered(UUID.randomUUID().toString().substring(0, 8), "Lin");
        WordCountManager.getInstance().reset(); // a new process: no total of earlier tests' users
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.idle(100);
        main.findViewById(R.id.navigation_notice).performClick();
        assertEquals("0", text(main, R.id.tv_article_count));

        ArticleEditActivity article = create(main, R.id.lo_bottom_create_file, ArticleEditActivity.class);
        ArticleEditActivityTest.type(article.findViewById(R.id.ed_result), "<p>Rain on the hills.</p>");
        // Leaving the editor is the only step between typing and the count, so this back press is
        // what stores the article.
        article.onBackPressed();
        CreateNovelActivity novel = create(main, R.id.lo_bottom_create_book, CreateNovelActivity.class);
        ((EditText) novel.findViewById(R.id.ed_article_name)).setText("Tide");
        novel.findViewById(R.id.iv_save).performClick();
        // Relies on the novel just saved being the first cached book.
        Book book = WritingCache.getInstance().getBooks().get(0);
        BookDetailActivity detail = Robolectric.buildActivity(BookDetailActivity.class,
                new Intent(main, BookDetailActivity.class).putExtra("bookId", book.bookId)).setup().get();
        for (int i = 0; i < 2; i++) {
            detail.findViewById(R.id.iv_add_record).performClick();
            // Confirms the new-chapter dialog; two passes make the two chapters counted below.
            ShadowDialog.getLatestDialog().findViewById(R.id.bt_dialog_right).performClick();
            AppTestSupport.idle(100);
        }

        // Showing the tab again makes it recount what was created since it was last shown.
        main.findViewById(R.id.navigation_notice).performClick();
        // Two works, the article and the novel, and two chapters from the loop above.
        assertEquals("2", text(main, R.id.tv_article_count));
        assertEquals("2", text(main, R.id.tv_chapter_count));
        // 18 is the character count of "Rain on the hills." once the p tags are left out.
        assertEquals("18", text(main, R.id.tv_word_count));
    }
}
