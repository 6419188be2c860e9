/*
 * show and showLong call Toast directly with short and long duration. The other four methods all
 * forward to show, so they look the same on screen.
 */
package utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示工具。context为空（如Fragment已分离时的getActivity()）时不提示。
 */
public class ToastUtil {

    public static void show(Context context, String msg) {
        if (context != null) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showLong(Context context, String msg) {
        if (context != null) {
            Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Like showMessage, showError and showTip, this gives a short toast with no other difference.
     */
    public static void showShort(Context context, String msg) {
        show(context, msg);
    }

    public static void showMessage(Context context, String msg) {
        show(context, msg);
    }

    public static void showError(Context context, String msg) {
        show(context, msg);
    }

    public static void showTip(Context context, String msg) {
        show(context, msg);
    }
}
