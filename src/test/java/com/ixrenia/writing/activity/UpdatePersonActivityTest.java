/*
 * Tests the profile screen reached from the Me tab: it shows the stored user and copies the ID,
 * then changes avatar, gender and name through the test server, logs out, and cancels the account
 * after a countdown. profile() creates a fresh random user and sets userId, so each test calls it
 * before reading userId. Changes made in child activities are written to UserStore, and the
 * profile shows them after its next onResume.
 */
package com.ixrenia.writing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrenia.common.model.User;
import com.ixrenia.writing.AppTestSupport;
import com.ixrenia.writing.R;
import com.ixrenia.writing.util.UserStore;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.UUID;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class UpdatePersonActivityTest {

    /**
     * Null until profile() runs; after that, it holds the ID of the user whose profile is open.
     */
    private String userId;

    /** The profile screen as the user reaches it: Me tab, then the avatar. */
    private UpdatePersonActivity profile() {
        // meTab opens the main screen on the Me tab for this ID, and tapping the avatar opens the
        // profile.
        userId = UUID.randomUUID().toString().substring(0, 8);
        MainActivity main = AppTestSupport.meTab(userId);
        main.findViewById(R.id.iv_user).performClick();
        return AppTestSupport.follow(main, UpdatePersonActivity.class);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void profileShowsTheUserAndChangesAvatarGenderAndName() throws Exception {
        UpdatePersonActivity profile = profile();
        User stored = UserStore.getUser();
        // These expected name and gender values are the ones meTab's registration gives the user.
        assertEquals("Lin", text(profile, R.id.tv_username));
        assertEquals(profile.getString(R.string.male), text(profile, R.id.tv_gender));
        assertEquals(userId, text(profile, R.id.tv_id));
        assertTrue(stored.registerTime > 0);
        // The registration time is formatted as yyyy.MM.dd HH:mm in the default locale and time
        // zone.
        assertEquals(new java.text.SimpleDateFormat("yyyy.MM.dd HH:mm").format(new java.util.Date(stored.registerTime)),
                text(profile, R.id.tv_register_time));
        // Tapping the ID copies it to the clipboard.
        profile.findViewById(R.id.tv_id).performClick();
        ClipboardManager clipboard = (ClipboardManager) profile.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(userId, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Avatar: consent, then the picker, whose answer arrives as the library delivers it.
        profile.findViewById(R.id.lo_update_avatar).performClick();
        // The right button accepts the consent dialog, which then starts the picker activity.
        dialog().findViewById(R.id.bt_dialog_right).performClick();
        Intent picker = shadowOf(profile).getNextStartedActivity();
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.png");
        // A 32×32 all-black PNG in the cache directory stands as the picked image.
        ImageIO.write(new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB), "png", image);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(LocalMedia.generateLocalMedia(image.getAbsolutePath(), "image/png"));
        // The result is delivered as the picker would send it, built with
        // PictureSelector.putIntentResult.
        shadowOf(profile).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        // The uploaded avatar URL ends in avatarimg/<userId>/face.png; String.valueOf turns a null
        // avatar into "null" while waiting, instead of throwing.
        AppTestSupport.await(() -> String.valueOf(UserStore.getUser().avatar).endsWith("avatarimg/" + userId + "/face.png"));
        String avatar = UserStore.getUser().avatar;
        assertTrue(avatar.startsWith(AppTestSupport.server().url()));
        ImageView shown = profile.findViewById(R.id.iv_user);
        // The image loads into the avatar view asynchronously.
        AppTestSupport.await(() -> shown.getDrawable() instanceof BitmapDrawable);

        // Gender, then name, through the server.
        profile.findViewById(R.id.lo_gender).performClick();
        Activity gender = AppTestSupport.follow(profile, UpdateGenderActivity.class);
        gender.findViewById(R.id.rb_female).performClick();
        gender.findViewById(R.id.iv_save).performClick();
        AppTestSupport.await(gender::isFinishing);
        // Female is stored as gender 2.
        assertEquals(2, UserStore.getUser().gender);

        profile.findViewById(R.id.lo_username).performClick();
        Activity name = AppTestSupport.follow(profile, UpdateUsernameActivity.class);
        ((EditText) name.findViewById(R.id.ed_username)).setText("");
        // An empty name is refused with a toast, and the screen stays open.
        name.findViewById(R.id.iv_save).performClick();
        assertEquals(name.getString(R.string.name_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(name.isFinishing());
        ((EditText) name.findViewById(R.id.ed_username)).setText("林墨");
        name.findViewById(R.id.iv_save).performClick();
        AppTestSupport.await(name::isFinishing);

        // onResume is called directly, so the profile re-reads UserStore.
        profile.onResume();
        assertEquals("林墨", text(profile, R.id.tv_username));
        assertEquals(profile.getString(R.string.female), text(profile, R.id.tv_gender));
        assertEquals("林墨", UserStore.getUser().username);
    }

    @Test
    public void logoutClearsTheUserAndBackOnSignInOffersToExit() {
        UpdatePersonActivity profile = profile();
        profile.findViewById(R.id.bt_exit).performClick();
        // Logout is checked after 1100 ms of idle time: the user is cleared, and the profile is
        // finishing.
        AppTestSupport.idle(1100);
        assertNull(UserStore.getUser());
        assertTrue(profile.isFinishing());
        LoginActivity login = AppTestSupport.follow(profile, LoginActivity.class);
        // On the login screen reached by logging out, back shows an exit confirmation instead of
        // finishing.
        login.onBackPressed();
        assertFalse(login.isFinishing());
        assertEquals(login.getString(R.string.exit_app_confirm), text(dialog(), R.id.tv_dialog_message));
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void cancelAccountWaitsOutTheCountdownThenTheServerAndLogsOut() {
        UpdatePersonActivity profile = profile();
        profile.findViewById(R.id.bt_zhuxiao).performClick();
        Dialog confirm = dialog();
        // A press during the countdown does nothing, and the dialog stays open.
        confirm.findViewById(R.id.bt_dialog_right).performClick();
        assertTrue(confirm.isShowing());
        // After 10 s of idle time the countdown is over, so the same button closes the dialog and
        // calls the server.
        AppTestSupport.idle(10_000);
        confirm.findViewById(R.id.bt_dialog_right).performClick();
        assertFalse(confirm.isShowing());
        // The user is cleared once the server answers; a success toast follows, and login opens.
        AppTestSupport.await(() -> UserStore.getUser() == null);
        assertEquals(profile.getString(R.string.logout_success), ShadowToast.getTextOfLatestToast());
        AppTestSupport.follow(profile, LoginActivity.class);
    }
}
