package com.ixrenia.writing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.ixrenia.writing.AppTestSupport;
import com.ixrenia.writing.R;
import com.ixrenia.writing.util.UserAuthStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    private ActivityController<WelcomeActivity> launch() {
        // The launcher intent, as when the app icon is tapped.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ActivityController<WelcomeActivity> controller =
                Robolectric.buildActivity(WelcomeActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return controller;
    }

    /**
     * Fails at once if no consent dialog is showing.
     */
    private Dialog consentDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        return dialog;
    }

    @Test
    public void firstStartShowsTypingTextCopyrightAndConsent() {
        WelcomeActivity activity = launch().get();
        TextView typing = activity.findViewById(R.id.tv_welcome);
        // The full text after typing ends; the double spaces are part of the expected string.
        assertEquals("Live  the  Way  You Write  It!", typing.getText().toString());
        TextView copyright = activity.findViewById(R.id.tv_copyright);
        assertTrue(copyright.getText().toString().contains("2.10.1"));

        // Tapping the message opens the statement page.
        consentDialog().findViewById(R.id.tv_dialog_message).performClick();
        assertEquals(ApplicationStatementWebActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void decliningFinishesTheApp() {
        WelcomeActivity activity = launch().get();
        consentDialog().findViewById(R.id.bt_dialog_left).performClick();
        assertTrue(activity.isFinishing());
        // Declining finishes the activity without recording consent.
        assertTrue(!UserAuthStore.isUserAuthorized());
    }

    @Test
    public void acceptingGoesOnToLogin() {
        WelcomeActivity activity = launch().get();
        consentDialog().findViewById(R.id.bt_dialog_right).performClick();
        // Accepting records consent and opens the login screen with its sign-in button showing.
        assertTrue(UserAuthStore.isUserAuthorized());
        LoginActivity login = AppTestSupport.follow(activity, LoginActivity.class);
        assertTrue(login.findViewById(R.id.email_sign_in_button).isShown());
    }

    @Test
    public void storedUserGoesStraightToMain() {
        // With a stored user, the welcome screen goes on to MainActivity.
        AppTestSupport.signedIn("u1");
        WelcomeActivity activity = launch().get();
        MainActivity main = AppTestSupport.follow(activity, MainActivity.class);
        assertTrue(main.findViewById(R.id.nav_view).isShown());
    }
}
