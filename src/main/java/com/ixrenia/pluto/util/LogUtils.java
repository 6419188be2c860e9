/*
 * Writes info-level messages to the Android log under a fixed default tag unless a tag is given,
 * with optional String.format formatting; a null message is logged as the text null.
 */
package com.ixrenia.pluto.util;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "Pluto";

    public static void info(String msg) {
        info(TAG, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void infoF(String format, Object... args) {
        info(String.format(format, args));
    }
}
