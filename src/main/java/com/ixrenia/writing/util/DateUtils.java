/*
 * Static helpers that turn epoch-millisecond timestamps into text in fixed patterns, compare
 * timestamps by calendar day or year, and compute anchor instants such as Wednesday 9:00 of this,
 * the previous or the next week. Every formatter builds a fresh SimpleDateFormat, so results
 * follow the device's default time zone and locale, and no formatter state is shared between
 * calls. The comparisons reuse the formatters: isSameDay compares yyyyMMdd strings and
 * isCurrentYear inspects the yyyy年 string, while RelativeDateFormatter builds on daysBetween.
 */
package com.ixrenia.writing.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DateUtils {
    /**
     * 格式化日期
     *
     * @param timestamp 时间戳
     * @return 格式化后的日期, 格式：yyyy.MM.dd HH:mm:ss
     */
    public static String formatDateTimeSeconds(long timestamp) {
        Date date = new Date(timestamp);
        DateFormat format = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
        return format.format(date);
    }

    /**
     * 格式化日期
     *
     * @param timestamp 时间戳
     * @return 格式化后的日期, 格式：yyyy.MM.dd HH:mm
     */
    public static String formatDateTimeMinutes(long timestamp) {
        Date date = new Date(timestamp);
        DateFormat format = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        return format.format(date);
    }

    /**
     * 格式化日期
     *
     * @param timestamp 时间戳
     * @return 格式化后的日期, 格式：yyyy/MM/dd HH:mm
     */
    public static String formatDateTimeSlash(long timestamp) {
        Date date = new Date(timestamp);
        DateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        return format.format(date);
    }

    /**
     * 当前时间
     *
     * @return 格式化后的日期
     */
    public static String formatTodayCompact() {
        Date now = new Date();
        DateFormat format = new SimpleDateFormat("yyyyMMdd");
        return format.format(now);
    }

    /**
     * 格式化日期
     *
     * @param timestamp 时间戳
     * @return 格式化后的日期
     */
    public static String formatCompactDate(long timestamp) {
        Date date = new Date(timestamp);
        DateFormat format = new SimpleDateFormat("yyyyMMdd");
        return format.format(date);
    }

    public static String formatDayOfMonth(long timestamp) {
        Date date = new Date(timestamp);
        DateFormat format = new SimpleDateFormat("dd");
        return format.format(date);
    }

    public static String formatMonthDay(long timestamp) {
        Date date = new Date(timestamp);
        DateFormat format = new SimpleDateFormat("MM/dd");
        return format.format(date);
    }

    public static String formatHourMinute(long timestamp) {
        Date date = new Date(timestamp);
        DateFormat format = new SimpleDateFormat("HH:mm");
        return format.format(date);
    }

    public static String formatChineseDate(long timestamp) {
        Date date = new Date(timestamp);
        DateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        return format.format(date);
    }

    public static String formatChineseMonth(long timestamp) {
        Date date = new Date(timestamp);
        DateFormat format = new SimpleDateFormat("MM月");
        return format.format(date);
    }

    public static String formatChineseMonthDay(long timestamp) {
        Date date = new Date(timestamp);
        DateFormat format = new SimpleDateFormat("MM月dd日");
        return format.format(date);
    }

    public static String formatChineseYear(long timestamp) {
        Date date = new Date(timestamp);
        DateFormat format = new SimpleDateFormat("yyyy年");
        return format.format(date);
    }

    public static String formatYearMonth(long timestamp) {
        Date date = new Date(timestamp);
        DateFormat format = new SimpleDateFormat("yyyy.MM");
        return format.format(date);
    }

    /**
     * The underscore and the 时/分/秒 markers give a string with no spaces or colons.
     */
    public static String formatNowChinese() {
        Date now = new Date();
        DateFormat format = new SimpleDateFormat("MM月dd日_HH时mm分ss秒");
        return format.format(now);
    }

    public static String formatShortMonthDayTime(long timestamp) {
        Date date = new Date(timestamp);
        DateFormat format = new SimpleDateFormat("MM.dd HH:mm");
        return format.format(date);
    }

    /**
     * 判断时间戳是否在今年
     *
     * @param timestamp 时间戳
     * @return 是否是今年
     */
    public static boolean isCurrentYear(long timestamp) {
        // Works on text: the timestamp's year is rendered as "yyyy年" and checked for the current
        // four-digit year, so both must fall in the same calendar year of the default time zone.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        String time = formatChineseYear(timestamp);
        return time.contains(year + "");
    }

    public static boolean isWednesday() {
        Calendar calendar = Calendar.getInstance();
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        return dayOfWeek == Calendar.WEDNESDAY;
    }

    public static boolean isWithinThreeDays(long timestamp) {
        long currentTime = System.currentTimeMillis();
        // Timestamps in the future are rejected before the subtraction.
        if (timestamp > currentTime) {
            return false;
        }
        // 3 * 24 * 60 * 60 * 1000 = 259,200,000, which fits in an int; a difference of exactly
        // three days still returns true.
        long threeDaysInMillis = 3 * 24 * 60 * 60 * 1000; // 3天的毫秒值
        return (currentTime - timestamp) <= threeDaysInMillis;
    }

    // 两个时间之间的天数
    public static int daysBetween(long date1, long date2) {
        // Orders the two instants so that cal1 is the earlier one and the year loop below can walk
        // forward.
        if (date1 > date2) {
            long temp = date1;
            date1 = date2;
            date2 = temp;
        }
        Calendar cal1 = new GregorianCalendar();
        cal1.setTime(new Date(date1));

        Calendar cal2 = new GregorianCalendar();
        cal2.setTime(new Date(date2));
        // 获取一年中的第几天
        int day1 = cal2.get(Calendar.DAY_OF_YEAR) - cal1.get(Calendar.DAY_OF_YEAR);
        int y2 = cal2.get(Calendar.YEAR);
        // day1 starts as the day-of-year difference, which is negative when the later date falls
        // early in its year. Each pass adds the length of cal1's current year and moves cal1 one
        // year on until it reaches y2. Example: day 365 of a 365-day year to day 1 of the next
        // gives 1 - 365 = -364, plus 365, which is 1.
        if (cal1.get(Calendar.YEAR) != y2) {
            do {
                // 获取当年的天数
                day1 += cal1.getActualMaximum(Calendar.DAY_OF_YEAR);
                cal1.add(Calendar.YEAR, 1);
            } while (cal1.get(Calendar.YEAR) != y2);
        }
        return Math.abs(day1);
    }

    public static String formatCurrentYear() {
        Date date = new Date();
        DateFormat format = new SimpleDateFormat("yyyy");
        return format.format(date);
    }

    /**
     * Renders getNextYearEnd as yyyy年MM月dd日, which is today's month and day one year ahead.
     */
    public static String formatNextYearEnd() {
        long timestamp = getNextYearEnd();
        return DateUtils.formatChineseDate(timestamp);
    }

    /**
     * Moves to the Wednesday of the current week, where the start of the week follows the default
     * locale's first day of week, then one week forward, then to 09:00:00.000. Because the
     * Wednesday is fixed before the week is added, a call on a Thursday yields the Wednesday six
     * days later, not one day later.
     */
    public static long getNextWeekStart() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);
        calendar.add(Calendar.WEEK_OF_YEAR, +1); // 将日期设置为下一周
        calendar.set(Calendar.HOUR_OF_DAY, 9); // 设置小时为9
        calendar.set(Calendar.MINUTE, 00); // 设置分钟为0
        calendar.set(Calendar.SECOND, 00); // 设置秒为0
        calendar.set(Calendar.MILLISECOND, 0); // 设置毫秒为0
        return calendar.getTimeInMillis(); // 返回下周三9点的时间戳（毫秒数）
    }

    public static long getNextYearEnd() {
        Calendar calendar = Calendar.getInstance();
        // Only the year is advanced: month and day stay today's, and the time of day is moved to
        // 23:59:59.000.
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) + 1);
        calendar.set(Calendar.HOUR_OF_DAY, 23); // 设置小时为23
        calendar.set(Calendar.MINUTE, 59); // 设置分钟为59
        calendar.set(Calendar.SECOND, 59); // 设置秒为59
        calendar.set(Calendar.MILLISECOND, 0); // 设置毫秒为0
        return calendar.getTimeInMillis();
    }

    public static long getThreeYearsEnd() {
        Calendar calendar = Calendar.getInstance();
        // Same steps as getNextYearEnd, but three years ahead.
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) + 3);
        calendar.set(Calendar.HOUR_OF_DAY, 23); // 设置小时为23
        calendar.set(Calendar.MINUTE, 59); // 设置分钟为59
        calendar.set(Calendar.SECOND, 59); // 设置秒为59
        calendar.set(Calendar.MILLISECOND, 0); // 设置毫秒为0
        return calendar.getTimeInMillis();
    }

    /**
     * 获取一个月后同一天 23:59:59 的时间戳
     *
     * @return 一个月后同一天结束时的时间戳
     */
    public static long getMonthEnd() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 23); // 设置小时为23
        // 将月份设置为下一个月
        calendar.add(Calendar.MONTH, 1);
        // add(MONTH, 1) keeps the day of month when the target month has that day and otherwise
        // clamps to the month's last day; for example, day 31 moved into a 30-day month becomes
        // day 30.
        calendar.set(Calendar.MINUTE, 59); // 设置分钟为59
        calendar.set(Calendar.SECOND, 59); // 设置秒为59
        calendar.set(Calendar.MILLISECOND, 0); // 设置毫秒为0
        return calendar.getTimeInMillis();
    }

    /**
     * 获取上一个星期的星期三
     *
     * @return 上周星期三9点的时间戳
     */
    public static long getLastWeekStart() {
        // Same Wednesday anchor as getNextWeekStart, one week back.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);
        calendar.add(Calendar.WEEK_OF_YEAR, -1); // 将日期设置为上一周
        calendar.set(Calendar.HOUR_OF_DAY, 9); // 设置小时为9
        calendar.set(Calendar.MINUTE, 00); // 设置分钟为0
        calendar.set(Calendar.SECOND, 00); // 设置秒为0
        calendar.set(Calendar.MILLISECOND, 0); // 设置毫秒为0
        return calendar.getTimeInMillis();
    }

    /**
     * 获取本周的星期三
     *
     * @return 本周星期三9点的时间戳
     */
    public static long getThisWeekStart() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);
        // Adding zero weeks leaves the date unchanged, so the result is earlier than now once this
        // week's Wednesday 9:00 has passed.
        calendar.add(Calendar.WEEK_OF_YEAR, 0);
        calendar.set(Calendar.HOUR_OF_DAY, 9); // 设置小时为9
        calendar.set(Calendar.MINUTE, 00); // 设置分钟为0
        calendar.set(Calendar.SECOND, 00); // 设置秒为0
        calendar.set(Calendar.MILLISECOND, 0); // 设置毫秒为0
        return calendar.getTimeInMillis();
    }

    /**
     * 获取daysAgo天数之前的日期
     *
     * @param daysAgo 多少天前的日期
     * @return daysAgo天数之前的日期
     */
    public static Date getDateDaysAgo(int daysAgo) {
        // Subtracting through the calendar crosses month and year boundaries and keeps the current
        // time of day; a negative daysAgo moves forward.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -daysAgo);
        return calendar.getTime();
    }

    /**
     * 比较两个时间戳是否是同一天
     *
     * @param dateMillis1 毫秒时间戳字符串
     * @param dateMillis2 毫秒时间戳字符串
     */
    public static boolean isSameDay(String dateMillis1, String dateMillis2) {
        // Long.parseLong throws NumberFormatException for a non-numeric string; the days are
        // compared as yyyyMMdd strings in the default time zone.
        long date1 = Long.parseLong(dateMillis1);
        long date2 = Long.parseLong(dateMillis2);
        String time1 = DateUtils.formatCompactDate(date1);
        String time2 = DateUtils.formatCompactDate(date2);
        return time1.equals(time2);
    }

    /**
     * Prints the next-Wednesday anchor both as yyyyMMdd and in milliseconds, then whether today is
     * Wednesday, then the previous-week anchor.
     */
    public static void runDemo(String[] args) {
        long weekStart = getNextWeekStart();
        Date date = new Date(weekStart);
        DateFormat format = new SimpleDateFormat("yyyyMMdd");
        System.out.println(format.format(date));
        System.out.println(weekStart);
        System.out.println(isWednesday());
        System.out.println(getLastWeekStart());
        formatNextYearEnd();
    }
}
