// Stand-in for MPAndroidChart (com.github.mikephil.charting), not served on Maven Central. Charts are
// a renderer, so this is a plain stand-in: it holds what the app hands it and draws nothing.
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public class Easing {

    public interface EasingFunction extends TimeInterpolator {
    }

    public static final EasingFunction EaseInOutQuad = new EasingFunction() {
        @Override
        public float getInterpolation(float t) {
            return t < 0.5f ? 2 * t * t : 1 - (2 - 2 * t) * (2 - 2 * t) / 2;
        }
    };
}
