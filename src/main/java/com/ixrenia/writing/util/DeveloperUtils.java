/*
 * Reports whether the UserStore user's userId equals one of two fixed ids, giving false when there
 * is no user or no id.
 */
package com.ixrenia.writing.util;

import com.ixrenia.common.model.User;

public class DeveloperUtils {
    public static boolean isAdmin() {
        boolean admin = false;
        User u = UserStore.getUser();
        if (u != null && u.userId != null && (
                u.userId.equals("8f8192f1") || u.userId.equals("mlk37uje"))) {
            admin = true;
        }
        return admin;
    }
}
