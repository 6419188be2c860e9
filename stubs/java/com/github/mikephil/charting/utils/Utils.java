// Stand-in for MPAndroidChart (com.github.mikephil.charting), not served on Maven Central. Charts are
// a renderer, so this is a plain stand-in: it holds what the app hands it and draws nothing.
package com.github.mikephil.charting.utils;

import android.os.Build;

import java.util.Locale;

public class Utils {

    public static int getSDKInt() {
        return Build.VERSION.SDK_INT;
    }

    /** The number with digitCount decimals, grouped in thousands when separateThousands. */
    public static String formatNumber(float number, int digitCount, boolean separateThousands) {
        return String.format(Locale.getDefault(), separateThousands ? "%,." + digitCount + "f" : "%." + digitCount + "f", number);
    }
}
