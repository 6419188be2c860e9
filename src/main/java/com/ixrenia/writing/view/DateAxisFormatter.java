/*
 * Turns a chart x value into an axis label, reading the value as a whole day count where day 1 is
 * 1 January 2016. yearOf, monthOf and dayOfMonth rebuild the calendar by adding up month lengths
 * from daysInMonth. The chart's visible x range picks the label form: month and year when more
 * than 180 days are visible, otherwise the day with an English ordinal suffix followed by the
 * month name.
 */
package com.ixrenia.writing.view;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public class DateAxisFormatter implements IAxisValueFormatter {

    private final String [] monthNames =
            new String[] { "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec" };

    private final BarLineChartBase<?> chart;

    public DateAxisFormatter(BarLineChartBase<?> chart) {
        this.chart = chart;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {

        // Fractions are dropped, so 40.7 is read as day 40.
        int days    = (int) value;
        int year    = yearOf(days);
        int month   = monthOf(days);
        String monthName = monthNames[month % monthNames.length];
        String yearName = String.valueOf(year);
        // Example: with 200 days visible, day 40 is labelled "Feb 2016"; with 30 days visible it
        // becomes "9th Feb".
        if (chart.getVisibleXRange() > 30 * 6) {
            return monthName + " " + yearName;
        } else {
            // month is 0 to 11 within its year, so adding 12 for each year past 2016 gives the
            // absolute month index that dayOfMonth sums up to. For day 40 that index is 1, giving
            // 40 - 31 = 9.
            int dayOfYear = dayOfMonth(days, month + 12 * (year - 2016));
            String appendix = "th";

            // Only 1, 21, 31, 2, 22, 3 and 23 get special suffixes, so 11, 12 and 13 fall through
            // to "th".
            switch (dayOfYear) {
                case 1:
                case 21:
                case 31:
                    appendix = "st";
                    break;
                case 2:
                case 22:
                    appendix = "nd";
                    break;
                case 3:
                case 23:
                    appendix = "rd";
                    break;
            }

            // Day 0 gives an empty label: monthOf clamps to 0, and dayOfMonth returns 0 - 0.
            return (dayOfYear == 0) ? "" : (dayOfYear + "" + appendix + " " + monthName);
        }
    }

    private int yearOf(int days) {

        // Day 366 or less counts as 2016, and anything beyond 1461 counts as 2020.
        if      (days <= 366) return 2016;
        else if (days <= 731) return 2017;
        else if (days <= 1096) return 2018;
        else if (days <= 1461) return 2019;
        else return 2020;
    }

    private int monthOf(int days) {

        int month = -1;

        // Trace for day 40: month goes from -1 to 0 and i becomes 31. Since 31 < 40, month becomes
        // 1 and i grows by February 2016's 29 days to 60, which ends the loop with month 1. The
        // month wraps from 11 back to 0 at each new year.
        for (int i = 0; i < days; i += daysInMonth(month, yearOf(i))) {
            month = ++month >= 12 ? 0 : month;
        }

        // For days of 0 or less the loop never runs and month stays -1, so the result is clamped
        // to January.
        return Math.max(month, 0);
    }

    private int dayOfMonth(int days, int month) {

        int daysFromStartOfYear = 0;

        for (int i = 0; i < month; i++) {
            // The year comes from the running total, so February gets 29 days in a leap year once
            // the sum has reached that year.
            daysFromStartOfYear += daysInMonth(i % 12, yearOf(daysFromStartOfYear));
        }

        return days - daysFromStartOfYear;
    }

    private int daysInMonth(int month, int year) {
        switch(month) {
            case 0:
            case 2:
            case 4:
            case 6:
            case 7:
            case 9:
            case 11:
                return 31;
            case 3:
            case 5:
            case 8:
            case 10:
                return 30;
            case 1:
                // Feb
                final boolean isLeap = (year < 1582) ?  (((year < 1 ? year+1 : year) % 4) == 0) :
                        ((year > 1582) ? (((year % 4) == 0) && (((year % 100) != 0) || ((year % 400) == 0))) : false);
                // Years after 1582 follow the Gregorian rule, so 2016 and 2020 get 29 days and
                // 2017 to 2019 get 28. The year 1582 itself is never treated as leap.
                return isLeap ? 29 : 28;
        }
        // Month indexes outside 0 to 11 fall back to 31 days.
        return 31;
    }
}
