/*
 * Keeps a list of open activities in a lazily created singleton, in the order they were added.
 * finishAllActivity finishes each one not already finishing and then empties the list. The list
 * itself is not synchronized; PlutoActivity's lifecycle calls that fill it run on the main thread.
 */
package com.ixrenia.pluto.common;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open activities, which PlutoActivity adds on create and removes on destroy.
 */
public class AppManager {
    private static AppManager instance;
    private final List<Activity> activities = new ArrayList<>();

    public static synchronized AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared at once, so the later onDestroy calls find nothing to remove; remove simply
        // returns false for an activity not in the list.
        activities.clear();
    }
}
