/*
 * Tests LoginActivity's email sign-in and QQ sign-in against the test server. open() makes sure
 * the server is running before building the activity, and fill() types the email and password,
 * sets the agreement box, then taps sign-in. A new email registers and signs in; input problems
 * are reported on the fields or in a toast and nothing is saved.
 */
package com.ixrenia.writing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.TextView;

import com.ixrenia.common.model.User;
import com.ixrenia.writing.AppTestSupport;
import com.ixrenia.writing.R;
import com.ixrenia.writing.util.UserStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private LoginActivity open() {
        // Called before the activity is built, so sign-in requests have a server to reach.
        AppTestSupport.server();
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void fill(LoginActivity login, String email, String password, boolean agree) {
        ((TextView) login.findViewById(R.id.email)).setText(email);
        ((TextView) login.findViewById(R.id.password)).setText(password);
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(agree);
        login.findViewById(R.id.email_sign_in_button).performClick();
    }

    @Test
    public void emailSignInRegistersSavesTheUserAndOpensMain() {
        LoginActivity login = open();
        // A random email, so every run signs up a new account.
        String email = "w" + UUID.randomUUID().toString().substring(0, 8) + "@mail.test";
        fill(login, email, "secret1", true);
        // Sign-in is asynchronous; the activity finishes once the user is saved.
        AppTestSupport.await(login::isFinishing);

        User user = UserStore.getUser();
        assertEquals(email, user.email);
        // The saved user carries a register time, which only the server's reply sets.
        assertTrue("the saved user is the server's answer", user.registerTime > 0);
        assertEquals(login.getString(R.string.login_success), ShadowToast.getTextOfLatestToast());
        assertTrue(AppTestSupport.follow(login, MainActivity.class).findViewById(R.id.nav_view).isShown());
    }

    @Test
    public void badEmailShortPasswordAndUntickedAgreementAreRefused() {
        LoginActivity login = open();
        TextView email = login.findViewById(R.id.email);
        TextView password = login.findViewById(R.id.password);

        fill(login, "no-at-sign", "secret1", true);
        // Input without an at sign is marked on the email field.
        assertEquals(login.getString(R.string.error_invalid_email), String.valueOf(email.getError()));

        fill(login, "a@mail.test", "1234", true);
        // A four-character password is marked on the password field, while the seven-character
        // "secret1" passes.
        assertEquals(login.getString(R.string.error_invalid_password), String.valueOf(password.getError()));

        fill(login, "a@mail.test", "secret1", false);
        // With valid fields, an unticked agreement box is refused with a toast.
        assertEquals(login.getString(R.string.please_check_terms), ShadowToast.getTextOfLatestToast());

        // Gives any request time to finish before checking that nothing was saved and the screen
        // is still open.
        AppTestSupport.idle(500);
        assertNull(UserStore.getUser());
        assertFalse(login.isFinishing());
    }

    @Test
    public void wrongPasswordForAKnownEmailShowsTheServersMessageAndStays() {
        String email = "w" + UUID.randomUUID().toString().substring(0, 8) + "@mail.test";
        LoginActivity first = open();
        fill(first, email, "secret1", true);
        // The first sign-in registers the email with "secret1".
        AppTestSupport.await(first::isFinishing);

        LoginActivity second = open();
        fill(second, email, "other-secret", true);
        // A different password for that email shows the server's own error text as a toast, and
        // login stays open.
        AppTestSupport.await(() -> "密码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(second.isFinishing());
    }

    @Test
    public void qqSignInFailsPolitely() {
        LoginActivity login = open();
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        login.findViewById(R.id.bt_LoginQQ).performClick();
        AppTestSupport.idle(100);
        // With the agreement ticked, the QQ button fails with the author-failed toast, saves no
        // user and leaves login open.
        assertEquals(login.getString(R.string.author_failed), ShadowToast.getTextOfLatestToast());
        assertNull(UserStore.getUser());
        assertFalse(login.isFinishing());
    }
}
