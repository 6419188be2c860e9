/*
 * Writes string pairs into the private "tid" preferences file. Each getInstance call builds a new
 * wrapper with no state of its own.
 */
package app.tid;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * TID的本地存储（SharedPreferences 文件 "tid"）
 */
public class Tracker {

    public static final String PREFS_NAME = "tid";

    private final SharedPreferences prefs;

    private Tracker(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static Tracker getInstance(Context context) {
        return new Tracker(context);
    }

    public void save(String key, String value) {
        // apply() persists asynchronously, so save returns before the disk write finishes.
        prefs.edit().putString(key, value).apply();
    }
}
