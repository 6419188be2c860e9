/*
 * Robolectric tests of the main screen: tab and bottom-navigation sync, the back-press sequence,
 * what the resume requests fetch from the local test server, the block on a cancelled account, the
 * review prompt and the update dialog. Each test registers a fresh user with a random
 * eight-character ID, so each works against its own account on the server. Several checks wait on
 * work done on other threads through AppTestSupport.await. The shared statics
 * AiSettings.currentAppController and the OSS config are cleared first, so a value left by an
 * earlier test cannot satisfy those waits.
 */
package com.ixrenia.writing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixrenia.writing.AppTestSupport;
import com.ixrenia.writing.R;
import com.ixrenia.writing.common.AiSettings;
import com.ixrenia.writing.data.WritingCache;
import com.ixrenia.writing.model.Article;
import com.ixrenia.writing.util.OssConfigHolder;
import com.ixrenia.writing.util.UserStore;
import com.ixrenia.writing.view.MessageDialog;
import com.ixrenia.writing.view.VersionUpdateDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.UUID;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import standin.WritingServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * ID of the user registered in signIn; the cancelled-account and review tests use it to act on
     * that same account.
     */
    private String userId;

    @Before
    public void signIn() {
        // Cleared so the resume test passes only once this activity's own request has set the
        // controller again.
        AiSettings.currentAppController = null;
        OssConfigHolder.getInstance().setConfig(null);
        // The first eight characters of a random UUID, e.g. "3f2a9c1e".
        userId = UUID.randomUUID().toString().substring(0, 8);
        AppTestSupport.registered(userId, "Lin");
    }

    /** Opens the main screen and lets its first layout run, which attaches the three tabs. */
    private static MainActivity open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.idle(100);
        return main;
    }

    /** Lets the resume requests (run on their own threads) come back and be handled. */
    private static void settle() {
        // A fixed 600 ms of wall-clock time, since there is no condition to poll for "no more
        // responses will arrive".
        long end = System.currentTimeMillis() + 600;
        AppTestSupport.await(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void tabsFollowTheBottomNavigation() {
        MainActivity main = open();
        ViewPager pager = main.findViewById(R.id.viewpager_main);
        BottomNavigationView nav = main.findViewById(R.id.nav_view);
        // Three pages: home at 0, show at 1, notice at 2.
        assertEquals(3, pager.getAdapter().getCount());

        main.findViewById(R.id.navigation_notice).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(main.findViewById(R.id.tv_user_name).isShown());

        // The reverse direction: moving the pager must select the matching navigation item.
        pager.setCurrentItem(1);
        assertEquals(R.id.navigation_show, nav.getSelectedItemId());
        main.findViewById(R.id.navigation_home).performClick();
        assertEquals(0, pager.getCurrentItem());
        assertEquals(R.id.navigation_home, nav.getSelectedItemId());
    }

    @Test
    public void backClosesAnOpenFolderThenNeedsASecondPress() {
        MainActivity main = open();
        View folder = main.findViewById(R.id.lo_fold_in);
        // Forces the folder panel open, so the first back press has something to close.
        folder.setVisibility(View.VISIBLE);
        main.onBackPressed();
        // The first press only closes the folder and shows no toast; GONE is expected only after
        // 1000 ms of idle main-looper time.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        AppTestSupport.idle(1000);
        assertEquals(View.GONE, folder.getVisibility());

        // The second press shows the "confirm again" toast; the third moves the task to the back
        // instead of finishing the activity.
        main.onBackPressed();
        assertEquals(main.getString(R.string.exit_app_confirm_again), ShadowToast.getTextOfLatestToast());
        assertFalse(shadowOf(main).isTaskMovedToBack());
        main.onBackPressed();
        assertTrue(shadowOf(main).isTaskMovedToBack());
        assertFalse(main.isFinishing());
    }

    @Test
    public void resumeRefreshAppliesTheServersAnswers() {
        open();
        // Waits until all three resume results are in (user info, app controller, OSS config),
        // then settles so any later dialog decision has also run.
        AppTestSupport.await(() -> "Lin".equals(UserStore.getUser().username)
                && AiSettings.currentAppController != null
                && OssConfigHolder.getInstance().getConfig() != null);
        settle();

        assertEquals(userId, UserStore.getUser().userId);
        assertEquals(1, AiSettings.currentAppController.showAI);
        // The OSS endpoint comes from the test server, so it starts with the server's base URL.
        assertTrue(OssConfigHolder.getInstance().getConfig().endpoint.startsWith(AppTestSupport.server().url()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Passes if no dialog was ever created, or if the latest one exists but is hidden.
        assertTrue("no dialog for a clean, current account", dialog == null || !dialog.isShowing());
    }

    @Test
    public void cancelledAccountIsBlockedAndCanSwitchAccount() throws Exception {
        // Cancels the account directly on the server before the screen opens, so the resume check
        // meets an account that is already cancelled.
        Request cancel = new Request.Builder()
                .url(AppTestSupport.server().url() + "writing/cancelAccountUser.action?userId=" + userId).build();
        new OkHttpClient().newCall(cancel).execute().close();
        MainActivity main = open();
        AppTestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(R.id.tv_dialog_message)).getText().toString();
        // The message is built from two string resources with text between them, so only its two
        // ends are checked.
        assertTrue(message, message.startsWith(main.getString(R.string.your_account_on))
                && message.endsWith(main.getString(R.string.account_cancelled)));

        // The right button switches account: it clears the stored user and opens LoginActivity
        // with EXIT_ACCOUNT set to true.
        dialog.findViewById(R.id.bt_dialog_right).performClick();
        assertEquals(null, UserStore.getUser());
        LoginActivity login = AppTestSupport.follow(main, LoginActivity.class);
        assertTrue(login.getIntent().getBooleanExtra("EXIT_ACCOUNT", false));
    }

    /** The prompt has a random draw, so it is asked for until it shows (or clearly never does). */
    private static boolean askedForReview(MainActivity main) {
        // Forty misses in a row are taken to mean the prompt is not offered at this work count.
        for (int i = 0; i < 40; i++) {
            main.showReviewDialog();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Only a showing MessageDialog whose title is the review text counts, so other
            // MessageDialogs do not pass as the prompt.
            if (dialog instanceof MessageDialog && dialog.isShowing() && main.getString(R.string.give_positive_review_once)
                    .equals(((TextView) dialog.findViewById(R.id.tv_dialog_title)).getText().toString())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void reviewPromptComesFromTheFifthWork() {
        MainActivity main = open();
        settle();
        // Cleared so the work count starts at zero, and cleared again at the end so later tests do
        // not inherit these five articles.
        WritingCache.getInstance().clearAll();
        for (int i = 1; i <= 5; i++) {
            Article article = new Article();
            article.articleId = userId + i;
            WritingCache.getInstance().saveArticle(article, false);
            // For works 1 to 4, all 40 tries must fail; on the fifth work, one of them must
            // succeed.
            assertEquals("works: " + i, i == 5, askedForReview(main));
        }
        // Accepting the prompt shown on the fifth work records that the user has commented.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_dialog_right).performClick();
        assertTrue(UserStore.hasComment());
        WritingCache.getInstance().clearAll();
    }

    @Test
    public void newerVersionOffersTheUpdateDialog() {
        WritingServer server = AppTestSupport.server();
        // The server now offers version 43 with this note; the finally block sets the offer back
        // to 42 with an empty note for the tests that follow.
        server.offerVersion(43, "Faster sync", false);
        try {
            open();
            AppTestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof VersionUpdateDialog
                    && ShadowDialog.getLatestDialog().isShowing());
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertNotNull(dialog.findViewById(R.id.tv_dialog_message));
            // The dialog body shows the server's note verbatim.
            assertEquals("Faster sync", ((TextView) dialog.findViewById(R.id.tv_dialog_message)).getText().toString());
        } finally {
            server.offerVersion(42, "", false);
        }
    }
}
