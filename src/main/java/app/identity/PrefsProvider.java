/*
 * Reads the stored OAID from a private SharedPreferences file through one shared instance per
 * application context. getOaid trims what getRawInfo returns, and nothing here writes the value.
 */
package app.identity;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 设备标识的本地存储（SharedPreferences 文件 "device_identity"，键 "oaid"）
 */
public class PrefsProvider {

    public static final String PREFS_NAME = "device_identity";
    public static final String KEY_OAID = "oaid";

    private static PrefsProvider instance;

    private final Context context;

    private PrefsProvider(Context context) {
        this.context = context;
    }

    /**
     * Keeps the application context rather than the caller's, so an activity passed in is not
     * held. A call with a different application context replaces the instance, and synchronized
     * stops two threads from both creating one.
     */
    public static synchronized PrefsProvider getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.context != appContext) {
            instance = new PrefsProvider(appContext);
        }
        return instance;
    }

    /**
     * Looked up on each call instead of being cached; Android returns the same preferences object
     * for the same file name.
     */
    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** 按存入的原样返回，可能带末尾换行；没有时为null */
    public String getRawInfo() {
        return prefs().getString(KEY_OAID, null);
    }

    /** 去掉首尾空白的OAID；没有时为null */
    public String getOaid() {
        String raw = getRawInfo();
        return raw == null ? null : raw.trim();
    }
}
