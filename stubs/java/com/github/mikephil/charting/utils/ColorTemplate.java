// Stand-in for MPAndroidChart (com.github.mikephil.charting), not served on Maven Central. Charts are
// a renderer, so this is a plain stand-in: it holds what the app hands it and draws nothing.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

/** Sets of colours for data sets. */
public class ColorTemplate {

    public static final int[] LIBERTY_COLORS = {
            Color.rgb(204, 229, 236), Color.rgb(150, 196, 214), Color.rgb(96, 160, 190),
            Color.rgb(52, 116, 156), Color.rgb(24, 72, 110)
    };
    public static final int[] JOYFUL_COLORS = {
            Color.rgb(232, 72, 92), Color.rgb(250, 160, 60), Color.rgb(250, 220, 80),
            Color.rgb(110, 200, 110), Color.rgb(60, 160, 230)
    };
    public static final int[] PASTEL_COLORS = {
            Color.rgb(180, 150, 210), Color.rgb(240, 170, 190), Color.rgb(170, 220, 200),
            Color.rgb(250, 210, 160), Color.rgb(160, 190, 230)
    };
    public static final int[] COLORFUL_COLORS = {
            Color.rgb(200, 40, 40), Color.rgb(240, 130, 20), Color.rgb(230, 200, 0),
            Color.rgb(40, 150, 60), Color.rgb(30, 90, 200)
    };
    public static final int[] VORDIPLOM_COLORS = {
            Color.rgb(190, 240, 160), Color.rgb(250, 250, 150), Color.rgb(250, 200, 150),
            Color.rgb(150, 210, 250), Color.rgb(250, 150, 170)
    };

    public static int getHoloBlue() {
        return Color.rgb(51, 181, 229);
    }
}
