// Stand-in for MPAndroidChart (com.github.mikephil.charting), not served on Maven Central. Charts are
// a renderer, so this is a plain stand-in: it holds what the app hands it and draws nothing.
package com.github.mikephil.charting.data;

/** One candle: its y is the middle of its high and low. */
public class CandleEntry extends Entry {

    private final float high;
    private final float low;

    public CandleEntry(float x, float high, float low) {
        super(x, (high + low) / 2);
        this.high = high;
        this.low = low;
    }

    public float getHigh() {
        return high;
    }
}
