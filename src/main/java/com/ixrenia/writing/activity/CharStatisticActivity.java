/*
 * Shows a user's word-count history as three charts and gates the detailed views behind a
 * verified-user check. onCreate inflates the layout and calls initView, which runs loadData.
 * loadData pulls two statistic lists from WordCountManager, keeps the last seven entries of each,
 * then builds the line chart (chart1All), the bar chart (chartToday) and the pie chart
 * (chartRate). The two detail icons switch the screen to landscape and open a dialog with the full
 * list; closing it restores portrait. The trialValid flag and the VIP and trial dialogs decide
 * whether data loads and which prompts appear.
 */
package com.ixrenia.writing.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;
import com.ixrenia.common.activity.BaseActivity;
import com.ixrenia.common.model.User;
import com.ixrenia.common.router.UIRouter;
import com.ixrenia.writing.R;
import com.ixrenia.writing.common.AiSettings;
import com.ixrenia.writing.data.WordCountManager;
import com.ixrenia.writing.databinding.ActivityCharStatisticBinding;
import com.ixrenia.writing.model.WordStatistic;
import com.ixrenia.writing.util.MoneyValueFormatter;
import com.ixrenia.writing.util.UserStore;
import com.ixrenia.writing.view.MessageDialog;
import com.ixrenia.writing.view.MyMarkerView;
import com.ixrenia.writing.view.WordCountChartDialog;
import com.ixrenia.writing.view.WordCountDialog;
import com.tencent.mmkv.MMKV;

import com.ixrenia.writing.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class CharStatisticActivity extends BaseActivity implements OnChartValueSelectedListener {

    private ActivityCharStatisticBinding binding;
    /**
     * Seven-entry view over monthStats that feeds the bar chart and its date labels; it stays null
     * if loadData returned early.
     */
    private List<WordStatistic> recentMonthStats;
    /**
     * Seven-entry view over weekStats that feeds the line chart and its date labels; it stays null
     * if loadData returned early.
     */
    private List<WordStatistic> recentWeekStats;
    private List<WordStatistic> monthStats;
    private List<WordStatistic> weekStats;
    /**
     * Both dialogs are built on first use and then reused, so repeated taps show the same instance
     * instead of stacking new ones.
     */
    private MessageDialog trialDialog;
    private MessageDialog vipDialog;
    /**
     * Once cleared, loadData returns early and leaves every statistic list null; the detail click
     * handlers check for that null.
     */
    private boolean trialValid = true;
    /**
     * initView sets this to false when setup is done, and onResume reloads data whenever it is
     * false.
     */
    private boolean initialized = true;
    /**
     * Labels for the pie slices; setPieChartData cycles through them with i % length, so slice 26
     * reuses the first name.
     */
    protected final String[] partyNames = new String[]{
            "Party Axxxxxxxxsssssssssssssssssssssssssss", "Party B", "Party C", "Party D", "Party E", "Party F", "Party G",
            "Party H", "Party I", "Party J", "Party K", "Party L", "Party M", "Party N",
            "Party O", "Party P", "Party Q", "Party R", "Party S", "Party T", "Party U",
            "Party V", "Party W", "Party X", "Party Y", "Party Z"
    };


      private void onMonthDetailClick(View v) {
        // Nothing to expand when data was never loaded or the list is empty.
        if (recentMonthStats == null || recentMonthStats.isEmpty()) {
            return;
        }
        User user = UserStore.getUser();
        // A null user is treated the same as an unverified one, so only users with isverify above
        // zero get the detail dialog.
        if (user == null || user.isverify <= 0) {
            showVipDialog();
            return;
        }
        // The orientation is requested first, and the dialog opens 100 ms later on the UI handler
        // instead of in this call.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        mUiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showMonthDialog();
            }
        }, 100);

    }


      private void onBackClick(View v) {
        onBackPressed();
    }


      private void onWeekDialogDismiss(DialogInterface d) {
        // Undoes the landscape request made in onWeekDetailClick, so the screen returns to
        // portrait whenever the dialog closes.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }


      private void onMonthDialogDismiss(DialogInterface d) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Fills chart1All with the first count entries of recentWeekStats, using the entry index as x.
     * count must not exceed that list's size, or get(i) throws.
     */
    private void setLineChartData(int count, float range) {

        ArrayList<Entry> values = new ArrayList<>();

        for (int i = 0; i < count; i++) {
            float val = recentWeekStats.get(i).wordCount;
            values.add(new Entry(i, val));
        }

        LineDataSet set1;

        // If the chart already has a data set, it swaps in the new values and notifies the set,
        // the data and the chart so a redraw picks them up. Otherwise it builds and styles a new
        // set.
        if (binding.chart1All.getData() != null &&
                binding.chart1All.getData().getDataSetCount() > 0) {
            set1 = (LineDataSet) binding.chart1All.getData().getDataSetByIndex(0);
            set1.setValues(values);
            set1.notifyDataSetChanged();
            binding.chart1All.getData().notifyDataChanged();
            binding.chart1All.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            set1 = new LineDataSet(values, null);

            set1.setDrawIcons(false);
            set1.setDrawCircles(false);

            // A dash of 10 with a gap of 0 draws the line as solid.
            set1.enableDashedLine(10, 0, 0);

            set1.setColor(Color.BLACK);
            set1.setCircleColor(Color.BLACK);
            set1.setLineWidth(1f);
            set1.setCircleRadius(1);

            set1.setDrawCircleHole(false);

            set1.setFormLineWidth(1.0f);
            set1.setFormLineDashEffect(new DashPathEffect(new float[]{10, 5}, 0));

            set1.setFormSize(15.0f);
            set1.setValueTextSize(9f);
            set1.enableDashedHighlightLine(10, 0, 0);

            set1.setDrawFilled(true);

            // Shades down to the left axis minimum rather than to zero, so the fill reaches the
            // bottom of the visible range even when the axis starts above zero.
            set1.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    return binding.chart1All.getAxisLeft().getAxisMinimum();
                }
            });

            // Drawable fills are used only on API 18 and above; older devices fall back to a solid
            // black fill.
            if (Utils.getSDKInt() >= 18) {
                set1.setFillDrawable(ContextCompat.getDrawable(this, R.drawable.fade_black));
            } else {
                set1.setFillColor(Color.BLACK);
            }
            set1.setDrawValues(false);
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the data sets

            // create a data object with the data sets
            LineData data = new LineData(dataSets);

            // set data
            binding.chart1All.setData(data);
        }

    }

    /**
     * Same pattern as setLineChartData, but for chartToday with recentMonthStats: on a later call
     * it reuses the first data set, on the first call it creates a gray BarDataSet.
     */
    private void setBarChartData(int count, float range) {

        ArrayList<BarEntry> values = new ArrayList<>();

        for (int i = 0; i < count; i++) {
            float val = recentMonthStats.get(i).wordCount;
            values.add(new BarEntry(i, val));
        }

        DataSet<BarEntry> set1;

        if (binding.chartToday.getData() != null && binding.chartToday.getData().getDataSetCount() > 0) {
            binding.chartToday.getData().getDataSetByIndex(0).setValues(values);
            binding.chartToday.getData().notifyDataChanged();
            binding.chartToday.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            set1 = new BarDataSet(values, "");
            set1.setDrawIcons(false);
            set1.setColor(Color.GRAY);

            set1.setDrawValues(false);
            ArrayList dataSets = new ArrayList<>();
            dataSets.add(set1); // add the data sets

            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            // Bars sit one x unit apart, so a width of 0.6 leaves a gap of 0.4 between neighbours.
            data.setBarWidth(0.6f);

            binding.chartToday.setData(data);
        }
    }

      private void showWeekDialog() {
        // Receives the whole weekStats list, not only the seven-entry view drawn on the main
        // screen.
        Dialog dialog = new WordCountDialog(this, weekStats);
        dialog.show();
        // The listener is attached after show(), and dismissal is what restores portrait
        // orientation.
        dialog.setOnDismissListener(this::onWeekDialogDismiss);
    }


      private void showVipDialog() {
        if (vipDialog == null) {
            vipDialog = new MessageDialog(this, getString(R.string.notice),
                    getString(R.string.trial_ended_vip_prompt), getString(R.string.cancel), getString(R.string.upgrade_vip),
                    new MessageDialog.ClickListener() {
                        @Override
                        public void leftOnClick() {
                            vipDialog.dismiss();
                        }

                        @Override
                        public void rightOnClick() {
                            vipDialog.dismiss();
                            // Opens the payment screen with the AI-enabled flag and a source tag
                            // that names this screen.
                            UIRouter.getInstance().navigateToPay(AiSettings.isAiEnabled(), "char_statistic_view");
                        }
                    });
            // Not cancelable, so only the two buttons close it and the back key or an outside tap
            // does not.
            vipDialog.setCancelable(false);
        }
        if (vipDialog != null && !vipDialog.isShowing()) {
            vipDialog.show();
        }
    }


      private void showMonthDialog() {
        // Receives the whole monthStats list that recentMonthStats was cut from.
        Dialog dialog = new WordCountChartDialog(this, monthStats);
        dialog.show();
        dialog.setOnDismissListener(this::onMonthDialogDismiss);
    }

      private void showTrialDialog() {
        if (trialDialog == null) {
            trialDialog = new MessageDialog(this, getString(R.string.notice),
                    getString(R.string.word_count_trial_prompt), getString(R.string.cancel), getString(R.string.upgrade_vip),
                    new MessageDialog.ClickListener() {
                        @Override
                        public void leftOnClick() {
                            trialDialog.dismiss();
                        }

                        @Override
                        public void rightOnClick() {
                            trialDialog.dismiss();
                            UIRouter.getInstance().navigateToPay(AiSettings.isAiEnabled(), "char_statistic_trial");
                        }
                    });
            trialDialog.setCancelable(false);
        }
        if (trialDialog != null && !trialDialog.isShowing()) {
            trialDialog.show();
        }
    }

    /**
     * Returns the largest wordCount among the seven bar entries plus 50. For counts {10, 80, 40}
     * it returns 130; for an empty list it returns 50.
     */
    private float getMaxMonthCount() {
        float max = 0;
        for (WordStatistic statistic : recentMonthStats) {
            max = max < statistic.wordCount ? statistic.wordCount : max;
        }
        return max + 50;
    }

    private void initView() {
        // Loading and chart setup run before the listeners are attached and the trial label is
        // configured.
        loadData();
        binding.ivAllWordScare.setOnClickListener(this::onWeekDetailClick);
        binding.ivTodayWordScare.setOnClickListener(this::onMonthDetailClick);
        binding.ivBack.setOnClickListener(this::onBackClick);
        User user = UserStore.getUser();
          // Verified users never see the countdown label. For others it is hidden while the trial
          // is valid, and tapping it opens the trial prompt.
          if (user != null && user.isverify > 0) {
            binding.tvTrialCountdown.setVisibility(View.GONE);
        } else {
            binding.tvTrialCountdown.setVisibility(trialValid ? View.GONE : View.VISIBLE);
            binding.tvTrialCountdown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTrialDialog();
                }
            });
        }
        initialized = false;
    }

    /**
     * Same scan as getMaxMonthCount over the line chart's entries, but with 100 of headroom.
     * Counts {200, 350} give 450.
     */
    private float getMaxWeekCount() {
        float max = 0;
        for (WordStatistic statistic : recentWeekStats) {
            max = max < statistic.wordCount ? statistic.wordCount : max;
        }
        return max + 100;
    }

    /**
     * Treats a null user or one with isverify above zero as valid. For anyone else, the first call
     * stores the current time under "trial_start_time" in MMKV, with 0 meaning the trial never
     * started. Later calls compare against that stored time.
     */
    private void checkTrialStatus() {
        User user = UserStore.getUser();
        if (user == null || user.isverify > 0) {
            trialValid = true;
            binding.tvTrialCountdown.setVisibility(View.GONE);
        } else {
            binding.tvTrialCountdown.setVisibility(View.VISIBLE);
            long startTime = MMKV.defaultMMKV().decodeLong("trial_start_time", 0);
            if (startTime == 0) {
                long start = System.currentTimeMillis();
                MMKV.defaultMMKV().encode("trial_start_time", start);
            } else {
                long now = System.currentTimeMillis();
                // trial lasts three days
                long dur = startTime + 259200000L - now;
                // While dur is still positive, the label text and trialValid stay untouched.
                if (dur <= 0) {
                    binding.tvTrialCountdown.setText(getString(R.string.trial_ended));
                    trialValid = false;
                    showVipDialog();
                }
            }
        }
    }
    private void initLineChart() {
        binding.chart1All.setBackgroundColor(Color.WHITE);

        binding.chart1All.getDescription().setEnabled(false);

        // enable touch gestures
        binding.chart1All.setTouchEnabled(true);

        binding.chart1All.setOnChartValueSelectedListener(this);

        binding.chart1All.setDrawGridBackground(false);

        /* 修改高亮点的marker */
        MarkerView mv = new MyMarkerView(this, R.layout.custom_marker_view);
        mv.setChartView(binding.chart1All); // For bounds control
        binding.chart1All.setMarker(mv); // Set the marker to the chart

        // 禁止左右上下滑动
        binding.chart1All.setDragEnabled(false);
        binding.chart1All.setScaleEnabled(false);
        this.binding.chart1All.setBackgroundColor(getColor(R.color.white));

        binding.tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the stored counts through WordCountManager; this listener does not redraw
                // any chart.
                WordCountManager.getInstance().reset();
            }
        });

        // Finds the range of the seven line-chart values to fit the left axis around them.
        float max = Float.MIN_VALUE, min = Float.MAX_VALUE;
        for (WordStatistic day : recentWeekStats) {
            max = day.wordCount > max ? day.wordCount : max;
            min = day.wordCount < min ? day.wordCount : min;
        }

        // The padding is 10% of the spread with a floor of 10. The top gets twice that plus 20,
        // and the bottom is clamped at zero. For counts 50 to 80: delta 3 rises to 10, max becomes
        // 80 + 20 + 20 = 120, and min becomes 40.
        float delta = (max - min) * 0.1f;
        delta = delta < 10 ? 10 : delta;
        max = max + delta * 2 + 20;
        min = min - delta;
        min = min < 0 ? 0 : min;

        XAxis xAxis = binding.chart1All.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setTextColor(Color.GRAY);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.enableGridDashedLine(10, 0, 0);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Each axis value is cast to an index into recentWeekStats, so labels only work
                // for x positions 0 to 6, and each one shows that day's dayTime as month and day.
                return DateUtils.formatMonthDay(recentWeekStats.get((int) value).dayTime);
            }
        });

        YAxis axisLeft = binding.chart1All.getAxisLeft();
        binding.chart1All.getAxisRight().setEnabled(false);
        axisLeft.setDrawAxisLine(false);
        axisLeft.setTextColor(Color.GRAY);

        axisLeft.setLabelCount(5);
        axisLeft.enableGridDashedLine(10, 10, 0);

        axisLeft.setAxisMaximum(max);
        axisLeft.setAxisMinimum(min);
        axisLeft.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Large values are scaled and given a unit suffix character. 12345 becomes "1.2"
                // plus the ten-thousand suffix, 2500 becomes "2.5" plus the thousand suffix, and
                // 999 prints as "999".
                if (value >= 10000) {
                    return String.format("%.1f\u4e07", value / 10000);
                } else if (value >= 1000) {
                    return String.format("%.1f\u5343", value / 1000);
                } else {
                    return String.valueOf((int) value);
                }
            }
        });

        // Draws seven points, matching the size of recentWeekStats.
        setLineChartData(7, max);

        binding.chart1All.animateX(400);

        Legend legend = binding.chart1All.getLegend();
        legend.setForm(Legend.LegendForm.LINE);
        legend.setEnabled(false);


    }


    /**
     * Sets up chartRate as a rotatable pie, then fills it through setPieChartData and animates it
     * in over 1400 ms.
     */
    private void initPieChart() {

        // Percent mode shows each slice as a share of the total instead of its raw value.
        binding.chartRate.setUsePercentValues(true);
        binding.chartRate.getDescription().setEnabled(false);
        binding.chartRate.setExtraOffsets(5, 10, 5, 5);

        binding.chartRate.setDragDecelerationFrictionCoef(0.95f);

        binding.chartRate.setDrawHoleEnabled(true);
        binding.chartRate.setHoleColor(Color.WHITE);

        binding.chartRate.setTransparentCircleColor(Color.WHITE);
        binding.chartRate.setTransparentCircleAlpha(110);

        binding.chartRate.setHoleRadius(58f);
        binding.chartRate.setTransparentCircleRadius(61f);

        binding.chartRate.setDrawCenterText(true);

        binding.chartRate.setRotationAngle(0);
        // enable rotation of the chart by touch
        binding.chartRate.setRotationEnabled(true);
        binding.chartRate.setHighlightPerTapEnabled(true);

        // This later call overrides the earlier setDrawHoleEnabled(true), so the chart draws as a
        // full pie and the hole and circle settings above have no visible effect.
        binding.chartRate.setDrawHoleEnabled(false);
        binding.chartRate.setUsePercentValues(true);
        binding.chartRate.setDrawEntryLabels(false);

        binding.chartRate.setOnChartValueSelectedListener(this);

        // Asks for 20 slices with values based on 300, independent of the word statistics.
        setPieChartData(20, 300f);

        binding.chartRate.animateY(1400, com.github.mikephil.charting.animation.Easing.EaseInOutQuad);

        Legend legend = binding.chartRate.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setOrientation(Legend.LegendOrientation.VERTICAL);
        legend.setDrawInside(false);
        legend.setXEntrySpace(7f);
        legend.setYEntrySpace(0f);
        legend.setYOffset(0f);

        binding.chartRate.setEntryLabelColor(Color.WHITE);
        binding.chartRate.setEntryLabelTextSize(12f);
    }

    /**
     * Both sources must hold at least seven entries; with fewer, subList gets a negative start and
     * throws IndexOutOfBoundsException. The sublists are views backed by the fetched lists.
     */
    private void loadData() {
        if (!trialValid) {
            return;
        }
        weekStats = WordCountManager.getInstance().getAllStatistics();
        recentWeekStats = weekStats.subList(weekStats.size() - 7, weekStats.size());

        monthStats = WordCountManager.getInstance().getTodayStatistics();
        recentMonthStats = monthStats.subList(monthStats.size() - 7, monthStats.size());

        // The charts read the recent lists, so they are built only after both lists are assigned.
        initLineChart();
        initBarChart();
        initPieChart();
    }

    private void initBarChart() {

        binding.chartToday.setOnChartValueSelectedListener(this);

        binding.chartToday.setDrawBarShadow(false);
        binding.chartToday.setDrawValueAboveBar(true);

        binding.chartToday.getDescription().setEnabled(false);

        binding.chartToday.setDragEnabled(false);
        binding.chartToday.setScaleEnabled(false);

        binding.chartToday.setMaxVisibleValueCount(60);

        // no pinch zoom
        binding.chartToday.setPinchZoom(false);

        binding.chartToday.setDrawGridBackground(false);
        binding.chartToday.getAxisRight().setEnabled(false);

        XAxis xAxis = binding.chartToday.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // Granularity 1 with seven labels gives each bar its own date label from recentMonthStats,
        // indexed the same way as in the line chart.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(7);
        xAxis.setAxisMinimum(0);
        xAxis.setTextColor(Color.GRAY);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return DateUtils.formatMonthDay(recentMonthStats.get((int) value).dayTime);
            }
        });

        new MoneyValueFormatter();

        // 设定左边Y轴显示值的刻度范围
        float max = Float.MIN_VALUE, min = Float.MAX_VALUE;
        for (WordStatistic day : recentMonthStats) {
            max = day.wordCount > max ? day.wordCount : max;
            min = day.wordCount < min ? day.wordCount : min;
        }

        // For counts 0 to 30: delta 3 rises to 5, min drops to -5 and is clamped to 0, and max
        // becomes 30 + 10 + 20 = 60.
        float delta = (max - min) * 0.1f;
        delta = delta < 5 ? 5 : delta;
        min = min - delta;
        min = min < 0 ? 0 : min;

        max = max + delta * 2 + 20;

        YAxis axisLeft = binding.chartToday.getAxisLeft();
        axisLeft.setLabelCount(5, false);
        axisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        axisLeft.setSpaceTop(15);
        axisLeft.setAxisMaximum(max);
        axisLeft.setAxisMinimum(min);
        axisLeft.setDrawAxisLine(false);
        axisLeft.setDrawGridLines(true);
        axisLeft.setTextColor(Color.GRAY);
        axisLeft.enableGridDashedLine(10, 10, 0);
        // Same scaling thresholds as the line chart, but the unit text comes from the string
        // resources ten_thousand_unit and thousand_unit.
        axisLeft.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (value >= 10000) {
                    return String.format(getString(R.string.ten_thousand_unit), value / 10000);
                } else if (value >= 1000) {
                    return String.format(getString(R.string.thousand_unit), value / 1000);
                } else {
                    return String.valueOf((int) value);
                }
            }
        });

        Legend l = binding.chartToday.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setForm(Legend.LegendForm.SQUARE);
        l.setFormSize(9f);
        l.setTextSize(11f);
        l.setXEntrySpace(4f);
        l.setEnabled(false);

        MarkerView mv = new MyMarkerView(this, R.layout.custom_marker_view);
        mv.setChartView(binding.chartToday);
        binding.chartToday.setMarker(mv);

        // Draws seven bars; the second argument comes from getMaxMonthCount.
        setBarChartData(7, getMaxMonthCount());

    }

      private void onWeekDetailClick(View v) {
        // Mirrors onMonthDetailClick but opens the week dialog.
        if (recentWeekStats == null || recentWeekStats.isEmpty()) {
            return;
        }
        User user = UserStore.getUser();
        if (user == null || user.isverify <= 0) {
            showVipDialog();
            return;
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        mUiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showWeekDialog();
            }
        }, 100);
    }

    /**
     * 设定显示数据
     *
     * @param count 饼状图块数
     * @param range 数据范围
     */
    public void setPieChartData(int count, float range) {

        ArrayList<PieEntry> entries = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Each slice value is a random number between range / 5 and range × 1.2. With range
            // 300 that is from 60 up to 360. Labels repeat every 26 slices.
            entries.add(new PieEntry((float) ((Math.random() * range) + range / 5), partyNames[i % partyNames.length]));
        }

        PieDataSet dataSet = new PieDataSet(entries, "Election Results");

        dataSet.setDrawIcons(false);

        dataSet.setSliceSpace(3f);
        dataSet.setIconsOffset(new com.github.mikephil.charting.utils.MPPointF(0f, 40f));
        dataSet.setSelectionShift(5f);
        dataSet.setDrawValues(false);

        // add a lot of colors

        ArrayList<Integer> colors = new ArrayList<>();

        // The color templates are joined into one list, and the data set cycles through it when
        // there are more slices than colors.
        for (int c : com.github.mikephil.charting.utils.ColorTemplate.VORDIPLOM_COLORS)
            colors.add(c);

        for (int c : com.github.mikephil.charting.utils.ColorTemplate.JOYFUL_COLORS)
            colors.add(c);

        for (int c : com.github.mikephil.charting.utils.ColorTemplate.COLORFUL_COLORS)
            colors.add(c);

        for (int c : com.github.mikephil.charting.utils.ColorTemplate.LIBERTY_COLORS)
            colors.add(c);

        for (int c : com.github.mikephil.charting.utils.ColorTemplate.PASTEL_COLORS)
            colors.add(c);

        colors.add(com.github.mikephil.charting.utils.ColorTemplate.getHoloBlue());

        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new com.github.mikephil.charting.formatter.PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        binding.chartRate.setData(data);

        // Clears any earlier selection, then invalidate forces the redraw with the new data.
        binding.chartRate.highlightValues(null);
        binding.chartRate.invalidate();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCharStatisticBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // initView loads data and clears initialized before the first onResume. That onResume
        // therefore calls loadData again and rebuilds the charts.
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume after setup, so data changed elsewhere, such as by the reset
        // button, shows up when the user comes back.
        if (!initialized) {
            loadData();
        }
    }

    /**
     * All three charts report selections here, but nothing is done with them; highlighting and
     * markers are handled by the charts themselves.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }
}
