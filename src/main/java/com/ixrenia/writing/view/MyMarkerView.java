/*
 * Chart marker that shows the highlighted entry's value as a whole number with a fixed suffix
 * character, placed centered above the touched point.
 */
package com.ixrenia.writing.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.ixrenia.writing.R;

/**
 * Custom implementation of the MarkerView.
 */
@SuppressLint("ViewConstructor")
public class MyMarkerView extends MarkerView {

    private final TextView contentView;

    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);

        // The text view is looked up in the layout passed to the constructor, so that layout must
        // contain R.id.tvContent.
        contentView = findViewById(R.id.tvContent);
    }

    // callbacks everytime the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        // Candle entries show their high instead of their Y value; both branches format with zero
        // decimals and thousands grouping.
        if (e instanceof CandleEntry) {

            CandleEntry ce = (CandleEntry) e;

            contentView.setText(Utils.formatNumber(ce.getHigh(), 0, true) + "字");
        } else {
            contentView.setText(Utils.formatNumber(e.getY(), 0, true) + "字");
        }

        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Moves the marker left by half its width and up by its full height, e.g. 120x40 gives
        // (-60, -40); integer division truncates odd widths.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
