/*
 * Saves a User through UserStore and re-initialises MMKV as a restart, then expects the same
 * username back. After clearUserInfo and another restart, getUser gives null.
 */
package com.ixrenia.writing.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ixrenia.common.model.User;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The MMKV replacement keeps what the app stores across instances (an app restart). */
@RunWith(RobolectricTestRunner.class)
public class UserStoreTest {

    @Test
    public void storedUserSurvivesARestartAndLogoutClearsIt() {
        User user = new User();
        user.userId = "keep1";
        user.username = "writer";
        UserStore.saveUser(user);

        MMKV.initialize(RuntimeEnvironment.getApplication());
        assertEquals("writer", UserStore.getUser().username);

        UserStore.clearUserInfo();
        MMKV.initialize(RuntimeEnvironment.getApplication());
        assertNull(UserStore.getUser());
    }
}
