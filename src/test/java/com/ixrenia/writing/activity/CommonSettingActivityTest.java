/*
 * Walks CommonSettingActivity as a signed-in user reaches it, from the Me tab, and checks the PIN
 * lock, night mode, policy pages and update check. PIN entry taps the keypad's buttons by their
 * labels. Activities opened for a result are built by hand from the recorded intent, and their
 * result is delivered back with receiveResult. After each test, night mode and the server's
 * offered version are put back, since both are shared by tests in the same process.
 */
package com.ixrenia.writing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.ixrenia.writing.AppTestSupport;
import com.ixrenia.writing.R;
import com.ixrenia.writing.util.SettingsStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class CommonSettingActivityTest {

    @After
    public void dayAgain() {
        // The default night mode is static, so without this a night-mode test would leave later
        // tests in night mode.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        // Puts the server's offer back to version 42 with empty notes, so version 43 offered by
        // the update test does not carry over.
        AppTestSupport.server().offerVersion(42, "", false);
    }

    /** The settings screen as the user reaches it: Me tab, then Settings. */
    private static CommonSettingActivity settings() {
        // A fresh random user for each call, so PIN and settings state start empty.
        MainActivity main = AppTestSupport.meTab(UUID.randomUUID().toString().substring(0, 8));
        main.findViewById(R.id.bt_setting).performClick();
        return AppTestSupport.follow(main, CommonSettingActivity.class);
    }

    /**
     * Types a PIN one key at a time by tapping the button whose label is that digit.
     */
    private static void pin(Activity activity, int lockId, String keys) {
        for (char key : keys.toCharArray()) {
            find(activity.findViewById(lockId), String.valueOf(key)).performClick();
        }
    }

    /**
     * Depth-first search that returns the first Button in child order whose label equals text, or
     * null when none matches.
     */
    private static Button find(View root, String text) {
        if (root instanceof Button && text.equals(((Button) root).getText().toString())) {
            return (Button) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            Button found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void pinLockTurnsOnChangesAfterTheOldPinAndTurnsOff() {
        CommonSettingActivity settings = settings();
        SettingsStore store = SettingsStore.getInstance();

        settings.findViewById(R.id.bt_open_password).performClick();
        Activity set = AppTestSupport.follow(settings, PasswordLockSettingActivity.class);
        pin(set, R.id.num_lock, "1234");
        // The same four digits entered twice set the PIN, enable the lock and close the setting
        // screen.
        pin(set, R.id.num_lock, "1234");
        assertTrue(set.isFinishing());
        assertTrue(store.isSettingPasswordEnabled());

        settings.findViewById(R.id.bt_modify_password).performClick();
        // With a PIN set, changing it first opens PasswordLockActivity for a result. Robolectric
        // only records the intent, so the test builds that activity itself.
        Intent verify = shadowOf(settings).getNextStartedActivity();
        Activity lock = Robolectric.buildActivity(PasswordLockActivity.class, verify).setup().get();
        pin(lock, R.id.num_lock, "9999");
        assertEquals(settings.getString(R.string.password_incorrect), toast());
        // A wrong PIN shows the incorrect-password toast and keeps the lock screen open for
        // another try.
        assertFalse(lock.isFinishing());
        pin(lock, R.id.num_lock, "1234");
        assertEquals(Activity.RESULT_OK, shadowOf(lock).getResultCode());
        // Hands the OK result back to settings by hand; only then does it open the PIN setting
        // screen.
        shadowOf(settings).receiveResult(verify, Activity.RESULT_OK, null);
        Activity change = AppTestSupport.follow(settings, PasswordLockSettingActivity.class);
        pin(change, R.id.num_lock, "5678");
        pin(change, R.id.num_lock, "5678");
        assertEquals("5678", store.getSettingPassword());

        settings.findViewById(R.id.bt_open_password).performClick();
        // A second tap on the lock switch turns it off, with the lock-off toast.
        assertFalse(store.isSettingPasswordEnabled());
        assertEquals(settings.getString(R.string.password_lock_off), toast());
    }

    @Test
    public void pinRules() {
        CommonSettingActivity settings = settings();
        SettingsStore store = SettingsStore.getInstance();
        // No PIN yet: changing it is refused.
        settings.findViewById(R.id.bt_modify_password).performClick();
        // With no PIN stored, the change item only toasts and starts nothing.
        assertEquals(settings.getString(R.string.no_app_lock_set), toast());
        assertNull(shadowOf(settings).getNextStartedActivity());

        store.setSettingPassword("2468");
        // A stored PIN turns the lock on again without asking for it.
        settings.findViewById(R.id.bt_open_password).performClick();
        assertTrue(store.isSettingPasswordEnabled());
        assertNull(shadowOf(settings).getNextStartedActivity());
        // Leaving the check without the PIN does not open the PIN setting.
        settings.findViewById(R.id.bt_modify_password).performClick();
        Intent verify = shadowOf(settings).getNextStartedActivity();
        Activity lock = Robolectric.buildActivity(PasswordLockActivity.class, verify).setup().get();
        lock.onBackPressed();
        // Back on the lock screen gives RESULT_CANCELED, and after that result settings must not
        // open the PIN setting or touch the stored PIN.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(lock).getResultCode());
        shadowOf(settings).receiveResult(verify, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(settings).getNextStartedActivity());
        assertEquals("2468", store.getSettingPassword());
    }

    @Test
    public void nightModeSwitchesTheThemeAndIsRememberedAtTheNextStart() throws Exception {
        // Robolectric leaves earlier tests' activities alive; the switch would recreate them too.
        Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        delegates.setAccessible(true);
        ((Collection<?>) delegates.get(null)).clear();
        // Clearing the static set of live delegates first keeps the mode change from recreating
        // activities left over from earlier tests.
        CommonSettingActivity settings = settings();
        settings.findViewById(R.id.bt_night).performClick();
        AppTestSupport.idle(100);
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertTrue(SettingsStore.getInstance().isOpenNight());
        assertEquals(Configuration.UI_MODE_NIGHT_YES,
                settings.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        // Resetting the mode and rerunning the application's onCreate shows the saved setting is
        // applied again at start.
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void policyPagesOpenWithTheirTitles() {
        CommonSettingActivity settings = settings();
        String server = AppTestSupport.server().url();
        // The three arrays are read in parallel by index: each item, the page path under writing/
        // on the server, and the title shown.
        int[] items = {R.id.bt_private, R.id.bt_service, R.id.bt_permission, R.id.bt_third_sdk_list, R.id.bt_user_info_list};
        String[] pages = {"user_privacy", "user_service", "user_permission", "sdk_list", "userinfo_collection"};
        String[] titles = {"用户隐私政策", "用户服务条款", "申请使用权限", "第三方SDK信息共享清单", "个人信息收集清单"};
        for (int i = 0; i < items.length; i++) {
            settings.findViewById(items[i]).performClick();
            Activity page = AppTestSupport.follow(settings, FunctionWebActivity.class);
            assertEquals(titles[i], ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
            assertEquals(server + "writing/" + pages[i] + "/",
                    shadowOf((WebView) page.findViewById(R.id.wb_server)).getLastLoadedUrl());
        }
        settings.findViewById(R.id.bt_statement).performClick();
        Activity statement = AppTestSupport.follow(settings, ApplicationStatementWebActivity.class);
        // Only the start of the statement URL is checked; the statement page is the privacy page
        // under that prefix.
        assertTrue(shadowOf((WebView) statement.findViewById(R.id.wb_server)).getLastLoadedUrl()
                .startsWith(server + "writing/user_privacy"));
    }

    @Test
    public void updateCheckSaysLatestOrOffersTheNewerVersion() {
        CommonSettingActivity settings = settings();
        // Clears earlier toasts so an old one cannot satisfy the wait below.
        ShadowToast.reset();
        settings.findViewById(R.id.bt_update_version).performClick();
        AppTestSupport.await(() -> settings.getString(R.string.latest_version).equals(toast()));

        AppTestSupport.server().offerVersion(43, "更快的同步", false);
        settings.findViewById(R.id.bt_update_version).performClick();
        AppTestSupport.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_message) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("更快的同步", ((TextView) dialog.findViewById(R.id.tv_dialog_message)).getText().toString());
        // For this offer the dialog shows its close button.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.iv_close).getVisibility());
    }
}
