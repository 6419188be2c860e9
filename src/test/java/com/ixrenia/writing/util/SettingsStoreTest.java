/*
 * Checks SettingsStore's starting values: password protection off, an empty password and night
 * mode off. It then sets every option and reads each back after MMKV.initialize, which this test
 * treats as a restart.
 */
package com.ixrenia.writing.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsStoreTest {

    @Test
    public void settingsStartOffAndOutliveARestart() {
        SettingsStore store = SettingsStore.getInstance();
        assertFalse(store.isSettingPasswordEnabled());
        assertEquals("", store.getSettingPassword());
        assertFalse(store.isOpenNight());

        store.setSettingPassword("0907");
        store.setSettingPasswordEnabled(true);
        store.setOpenNight(true);
        store.setDefaultEditPage(true);
        store.setOpenWordCount(true);
        store.setOpenSearch(true);
        // Re-initialising MMKV between the writes and the reads shows the values come from
        // storage, not from the instance's memory.
        MMKV.initialize(RuntimeEnvironment.getApplication());

        assertTrue(store.isSettingPasswordEnabled());
        assertEquals("0907", store.getSettingPassword());
        assertTrue(store.isOpenNight());
        assertTrue(store.isDefaultEditPage());
        assertTrue(store.isOpenWordCount());
        assertTrue(store.isOpenSearch());
        // Only the flag and night mode are switched off. The check below shows that disabling
        // protection keeps the stored password.
        store.setSettingPasswordEnabled(false);
        store.setOpenNight(false);
        MMKV.initialize(RuntimeEnvironment.getApplication());
        assertFalse(store.isSettingPasswordEnabled());
        assertEquals("0907", store.getSettingPassword());
        assertFalse(store.isOpenNight());
    }
}
