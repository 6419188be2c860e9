/*
 * Tests the four-digit PIN screens by tapping keypad buttons found by their labels: setting a PIN
 * needs two matching entries, and the unlock screen finishes with RESULT_OK only on the stored
 * PIN.
 */
package com.ixrenia.writing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.ixrenia.writing.R;
import com.ixrenia.writing.util.SettingsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PasswordLockTest {

    /**
     * Keys are space-separated labels, e.g. "1 2 9 删除 3 4"; each label is looked up under the lock
     * view and clicked in order.
     */
    private static void press(Activity activity, int lockId, String keys) {
        for (String key : keys.split(" ")) {
            find(activity.findViewById(lockId), key).performClick();
        }
    }

    /**
     * Depth-first search of the view tree for the first Button whose text equals the label; it
     * returns null if none matches, and press then fails with a NullPointerException.
     */
    private static Button find(View root, String text) {
        if (root instanceof Button && text.equals(((Button) root).getText().toString())) {
            return (Button) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                Button found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void settingThePinNeedsTheSameFourDigitsTwice() {
        Activity activity = Robolectric.setupActivity(PasswordLockSettingActivity.class);
        // The 删除 key removes the 9, so the first entry is 1234; the confirming 1235 differs, so
        // nothing is saved and the screen stays open.
        press(activity, R.id.num_lock, "1 2 9 删除 3 4");
        press(activity, R.id.num_lock, "1 2 3 5");
        assertFalse(SettingsStore.getInstance().isSettingPasswordEnabled());
        assertFalse(activity.isFinishing());

        // After the mismatch, the first entry is still held, so 1234 now matches it, saves the PIN
        // and finishes the screen.
        press(activity, R.id.num_lock, "1 2 3 4");
        assertTrue(SettingsStore.getInstance().isSettingPasswordEnabled());
        assertEquals("1234", SettingsStore.getInstance().getSettingPassword());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unlockRefusesAWrongPin() {
        // The PIN is stored directly, giving the unlock screen something to compare against.
        SettingsStore.getInstance().setSettingPassword("4321");
        Activity activity = Robolectric.setupActivity(PasswordLockActivity.class);
        press(activity, R.id.num_lock, "1 2 3 4");
        assertFalse(activity.isFinishing());

        press(activity, R.id.num_lock, "4 3 2 1");
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
