/*
 * Shows daily word counts as a full-screen bar chart, one bar per WordStatistic in list order.
 * Each bar's x value is its list index, which the x-axis formatter uses to look up that day's
 * date. The y-axis range is padded from the smallest and largest counts before the bars are filled
 * in. Everything is built in onCreate, so the list given to the constructor must be ready before
 * the dialog is shown.
 */
package com.ixrenia.writing.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.ixrenia.writing.R;
import com.ixrenia.writing.model.WordStatistic;
import com.ixrenia.writing.util.MoneyValueFormatter;

import java.util.ArrayList;
import java.util.List;

public class WordCountChartDialog extends Dialog {
    /**
     * Read by the chart setup, both axis formatters and fillChartData; the entry at index i is bar
     * i.
     */
    private List<WordStatistic> wordStatistics;
    public WordCountChartDialog(Context context, List<WordStatistic> wordStatistics) {
        super(context, R.style.FullScreenDialog);
        this.wordStatistics = wordStatistics;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_today_word_chart);
        // After the content view is set, the window is stretched to match its parent in both
        // directions, on top of the FullScreenDialog style.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(layoutParams);
        setupChart();
    }
    private void setupChart() {
        BarChart chart = findViewById(R.id.dialogBarChart);
        findViewById(R.id.btnClose).setOnClickListener(this::onCloseClick);
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry entry, Highlight highlight) {
            }
            @Override
            public void onNothingSelected() {
            }
        });
        chart.setDrawBarShadow(false);
        chart.setDrawValueAboveBar(true);
        chart.getDescription().setEnabled(false);
        chart.setDragEnabled(false);
        chart.setScaleEnabled(false);
        chart.setMaxVisibleValueCount(60);
        chart.setPinchZoom(false);
        chart.setDrawGridBackground(false);
        chart.getAxisRight().setEnabled(false);
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // A granularity of 1 keeps labels on whole indices, so the int cast in the formatter maps
        // each label to one bar. About half the bars get a label: 14 days give 7 labels.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(wordStatistics.size() / 2);
        xAxis.setAxisMinimum(0f);
        xAxis.setTextColor(Color.GRAY);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // value is a bar's x position, which is its list index, cast back to int to fetch
                // that day's dayTime.
                return com.ixrenia.writing.util.DateUtils.formatMonthDay(wordStatistics.get((int) value).dayTime);
            }
        });
        new MoneyValueFormatter();
        float yMax = Float.MIN_VALUE;
        float yMin = Float.MAX_VALUE;
        float span;
        for (WordStatistic wordStatistic : wordStatistics) {
            if (wordStatistic.wordCount > yMax) yMax = wordStatistic.wordCount;
            if (wordStatistic.wordCount < yMin) yMin = wordStatistic.wordCount;
        }
        // Pad the axis range so the bars and their value labels fit
        span = yMax - yMin;
        span *= 0.1f;
        // A tenth of the range, at least 5, is taken off the bottom, never going below 0. Twice
        // that amount plus 20 is added to the top. For example, counts 100 and 600 give span 50,
        // yMin 50 and yMax 720, while counts all at 300 give span 5, yMin 295 and yMax 330.
        if (span < 5) span = 5f;
        yMin = yMin - span;
        if (yMin < 0) yMin = 0f;
        yMax =  yMax + span * 2 + 20;
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setLabelCount(5, false);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15f);
        leftAxis.setAxisMaximum(yMax);
        leftAxis.setAxisMinimum(yMin);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(true);
        leftAxis.setTextColor(Color.GRAY);
        leftAxis.enableGridDashedLine(10f,10f,0f);
        // From 10000 up, the label passes value/10000 to the ten_thousand_unit format string; from
        // 1000 up, it passes value/1000 to thousand_unit. For example, 15000 passes 1.5 and 2500
        // passes 2.5. Smaller values print as a truncated integer.
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (value >= 10000) {
                    return String.format(getContext().getString(R.string.ten_thousand_unit), value / 10000f);
                }
                if (value >= 1000) {
                    return String.format(getContext().getString(R.string.thousand_unit), value / 1000f);
                }
                return String.valueOf((int)value);
            }
        });
        Legend l = chart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setForm(Legend.LegendForm.SQUARE);
        l.setFormSize(9f);
        l.setTextSize(11f);
        l.setXEntrySpace(4f);

        l.setEnabled(false);
        // A highlighted bar shows the custom_marker_view marker, bound to this chart.
        MarkerView mv = new MyMarkerView(getContext(), R.layout.custom_marker_view);
        mv.setChartView(chart);
        chart.setMarker(mv);
        // yMax here is the padded top computed above.
        fillChartData(chart, wordStatistics.size(), yMax);
        // Redraws the chart with the new data and axis settings.
        chart.invalidate();
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    /**
     * Builds one BarEntry per statistic with x equal to its index and y equal to wordCount. If the
     * chart already holds a dataset, its values are replaced in place and the chart is told to
     * recompute. Otherwise a new gray dataset without value labels is created.
     */
    private void fillChartData(BarChart chart, int count, float yMax) {
        ArrayList<BarEntry> values = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            float val = wordStatistics.get(i).wordCount;
            values.add(new BarEntry(i, val));
        }
        if (chart.getData() != null &&
                chart.getData().getDataSetCount() > 0) {
            chart.getData().getDataSetByIndex(0).setValues(values);
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {
            com.github.mikephil.charting.data.DataSet<BarEntry> set1;
            set1 = new BarDataSet(values, "");
            set1.setDrawIcons(false);
            set1.setColor(Color.GRAY);
            set1.setDrawValues(false);
            List dataSets = new ArrayList<>();
            dataSets.add(set1);
            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            // Each bar takes 0.6 of the one-unit step between indices, leaving a gap between
            // neighbours.
            data.setBarWidth(0.6f);
            chart.setData(data);
        }
    }
}
