/*
 * Chart marker that shows the highlighted entry's X through the supplied axis formatter and its Y
 * with one decimal, placed centered above the point.
 */
package com.ixrenia.writing.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.ixrenia.writing.R;

import java.text.DecimalFormat;

/**
 * Custom implementation of the MarkerView.
 */
@SuppressLint("ViewConstructor")
public class XYMarkerView extends MarkerView {

    private final IAxisValueFormatter valueFormatter;
    private final DecimalFormat decimalFormat;
    private final TextView contentView;

    public XYMarkerView(Context context, IAxisValueFormatter formatter) {
        super(context, R.layout.custom_marker_view);

        this.valueFormatter = formatter;
        contentView = findViewById(R.id.tvContent);
        // The pattern has no required integer digit, so 12.34 prints as 12.3 but 0.5 prints as .5.
        decimalFormat = new DecimalFormat("###.0");
    }

    // callbacks everytime the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        // The formatter is given a null axis, so the supplied formatter must not rely on that
        // argument.
        contentView.setText(String.format("x: %s, y: %s", valueFormatter.getFormattedValue(e.getX(), null), decimalFormat.format(e.getY())));

        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Same placement as the other marker: centered horizontally, with the bottom edge at the
        // touched point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
