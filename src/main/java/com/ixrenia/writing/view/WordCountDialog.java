/*
 * Shows a full-screen line chart of word counts per day, with the latest total in the title. The
 * constructor only stores the list. onCreate, which Dialog runs when first shown, sets the layout
 * and the full-size window and then calls setupChart. setupChart finds the views, fixes the y
 * range from the data's minimum and maximum, and calls setData to plot one point per entry at x =
 * index. The x labels map those indexes back to each entry's dayTime, so the list order is the
 * plot order. The list needs at least one entry, because the title reads the last one.
 */
package com.ixrenia.writing.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;
import com.ixrenia.writing.R;
import com.ixrenia.writing.model.WordStatistic;
import com.ixrenia.writing.util.NumberFormatter;
import com.ixrenia.writing.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class WordCountDialog extends Dialog {

    /**
     * Read by setupChart, setData and the x-axis label formatter; the entry at index i is plotted
     * at x = i.
     */
    private List<WordStatistic> statistics;

    public WordCountDialog(Context context, List<WordStatistic> statistics) {
        // The FullScreenDialog style is applied here, and onCreate also stretches the window to
        // match its parent.
        super(context, R.style.FullScreenDialog);
        this.statistics = statistics;
    }

    private void setupChart() {
        // findViewById works here only because onCreate has already set dialog_all_word_chart. The
        // last entry's wordCount supplies the total shown in the title.
        LineChart lineChart = findViewById(R.id.dialogLineChart);
        // 获取TextView
        TextView titleTextView = findViewById(R.id.tv_title);

        // 设置文本
        titleTextView.setText(getContext().getString(R.string.total_word_count) + ":" + NumberFormatter.formatCount(statistics.get(statistics.size() - 1).wordCount) + getContext().getString(R.string.word));
        // 关闭按钮
        findViewById(R.id.btnClose).setOnClickListener(this::onCloseClick);

        lineChart.setBackgroundColor(Color.WHITE);

        // no description text
        lineChart.getDescription().setEnabled(false);

        // enable touch gestures
        lineChart.setTouchEnabled(true);

        // Both callbacks are empty, so selecting a point triggers no action of its own.
        lineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
            }

            @Override
            public void onNothingSelected() {

            }
        });

        lineChart.setDrawGridBackground(false);

        // create a custom MarkerView (extend MarkerView) and specify the layout
        // to use for it
        MarkerView mv = new MyMarkerView(getContext(), R.layout.custom_marker_view);

        // set the marker to the chart
        mv.setChartView(lineChart);
        lineChart.setMarker(mv);

        // With drag and scale turned off, the whole series stays in view at its initial size.
        lineChart.setDragEnabled(false);
        lineChart.setScaleEnabled(false);

        lineChart.setBackgroundColor(getContext().getResources().getColor(R.color.white));

        float maxCount = Float.MIN_VALUE;
        float minCount = Float.MAX_VALUE;
        // A single pass finds the lowest and highest wordCount, which set the y-axis range below.
        for (WordStatistic bean : statistics) {
            int count = bean.wordCount;
            if (count > maxCount) {
                maxCount = count;
            }

            if (count < minCount) {
                minCount = count;
            }
        }

        // Example: counts from 100 to 600 give a space of 500 and a topPadding of 50, so the axis
        // runs from 100 - 50 = 50 up to 600 + 100 + 20 = 720.
        float space = maxCount - minCount;

        // padding around the data range, at least 10
        float topPadding = space * 0.1f;
        // A flat or narrow series still gets room. For counts from 200 to 250, the padding of 5 is
        // raised to 10, so the axis spans 190 to 290.
        if (topPadding < 10) {
            topPadding = 10;
        }

        maxCount = maxCount + topPadding * 2 + 20;

        minCount = minCount - topPadding;

        // The floor is clamped at 0, so counts from 0 to 600 start the axis at 0 rather than -60.
        if (minCount < 0) {
            minCount = 0;
        }

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setTextColor(Color.GRAY);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Asks for about one label per two points; with 7 entries, integer division gives 3.
        xAxis.setLabelCount(statistics.size() / 2);

        // A space length of 0 turns the dash pattern into a solid line.
        xAxis.enableGridDashedLine(10, 0, 0);

        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The float x value is truncated to an index into statistics, matching setData,
                // which puts entry i at x = i. Labels are therefore valid only for x values from 0
                // to size - 1.
                return DateUtils.formatMonthDay(statistics.get((int) value).dayTime);
            }
        });

        YAxis leftAxis = lineChart.getAxisLeft();
        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setEnabled(false);

        leftAxis.setDrawAxisLine(false);
        leftAxis.setTextColor(Color.GRAY);

        leftAxis.setLabelCount(5);
        leftAxis.enableGridDashedLine(10, 10, 0);
        // The y axis is pinned to the padded range worked out above, not left for the chart to
        // compute.
        leftAxis.setAxisMaximum(maxCount);
        leftAxis.setAxisMinimum(minCount);

        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Values of 10000 and above are divided by 10000, and values from 1000 by 1000,
                // before being formatted into the string resources. For example, 25000 passes 2.5
                // to ten_thousand_unit and 1500 passes 1.5 to thousand_unit. Smaller values are
                // shown as whole numbers.
                if (value >= 10000) {
                    return String.format(getContext().getString(R.string.ten_thousand_unit), value / 10000);
                } else if (value >= 1000) {
                    return String.format(getContext().getString(R.string.thousand_unit), value / 1000);
                }
                return String.valueOf((int) value);
            }
        });

        // Plots one entry per statistic; animateX then reveals the line from left to right over
        // 400 ms.
        setData(lineChart, statistics.size(), maxCount);

        lineChart.animateX(400);

        Legend legend = lineChart.getLegend();

        legend.setForm(Legend.LegendForm.LINE);
        legend.setEnabled(false);

        setOnDismissListener(WordCountDialog::onDismiss);
    }

    private void onCloseClick(View view) {
        // 关闭对话框
        dismiss();
    }

    private static void onDismiss(DialogInterface dialogInterface) {
    }

    /**
     * 设置数据
     *
     * @param lineChart
     * @param count
     * @param range
     */
    private void setData(LineChart lineChart, int count, float range) {
        ArrayList<Entry> values = new ArrayList<>();

        // Each point's x is its list index and its y is the wordCount, so the x-axis formatter can
        // look the day back up by index.
        for (int i = 0; i < count; i++) {
            float count1 = statistics.get(i).wordCount;
            values.add(new Entry(i, count1));
        }

        LineDataSet set1;

        // If the chart already holds a data set, the first set gets the new values, and the set,
        // the data and the chart are each notified so cached ranges are recomputed. Otherwise a
        // styled set is built and attached.
        if (lineChart.getData() != null &&
                lineChart.getData().getDataSetCount() > 0) {
            set1 = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            set1.notifyDataSetChanged();
            lineChart.getData().notifyDataChanged();
            lineChart.notifyDataSetChanged();
        } else {
            // create a dataset
            set1 = new LineDataSet(values, null);
            set1.setDrawIcons(false);
            set1.setDrawCircles(false);
            // A dash space of 0 keeps the line solid.
            set1.enableDashedLine(10, 0, 0);

            set1.setColor(Color.BLACK);

            set1.setCircleColor(-16777216);
            set1.setLineWidth(1f);

            set1.setCircleRadius(1f);

            set1.setDrawCircleHole(false);
            set1.setFormLineWidth(1f);
            set1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
            set1.setFormSize(15f);

            set1.setValueTextSize( 9f);

            set1.enableDashedHighlightLine(10, 0, 0);

            set1.setDrawFilled(true);
            // The fill is drawn down to the left axis minimum rather than to y = 0, so with a
            // raised floor such as 190 the shaded area still reaches the bottom of the chart.
            set1.setFillFormatter(new IFillFormatter() {

                @Override
                public float getFillLinePosition(com.github.mikephil.charting.interfaces.datasets.ILineDataSet dataSet, com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider dataProvider) {
                    return lineChart.getAxisLeft().getAxisMinimum();
                }
            });

            // The fade_black drawable is used from API 18 on; earlier versions get a solid black
            // fill color instead.
            if (Utils.getSDKInt() >= 18) {
                set1.setFillDrawable(ContextCompat.getDrawable(getContext(), R.drawable.fade_black));
            } else {
                set1.setFillColor(Color.BLACK);
            }

            // Per-point value labels are turned off, so only the line and its fill are drawn.
            set1.setDrawValues(false);

            ArrayList<com.github.mikephil.charting.interfaces.datasets.ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the datasets

            // create a data object with the data sets
            LineData data = new LineData(dataSets);

            // set data
            lineChart.setData(data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, which the platform enforces;
        // here it removes the title bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.dialog_all_word_chart);
        // Width and height are set to MATCH_PARENT after the content is set, so the window fills
        // the screen.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);

        // setupChart runs last because it finds views in the layout set above.
        setupChart();
    }
}
