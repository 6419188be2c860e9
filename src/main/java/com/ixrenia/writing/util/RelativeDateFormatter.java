/*
 * Labels a timestamp by whole calendar days from now using DateUtils.daysBetween, which ignores
 * direction. 0 days gives 今天, 1–30 give days, 31–364 give thirty-day months, and more give 365-day
 * years; for example, 400 gives 1年前.
 */
package com.ixrenia.writing.util;

public class RelativeDateFormatter {

    public static String formatRelativeDate(long timestamp) {
        int days = DateUtils.daysBetween(System.currentTimeMillis(), timestamp);
        if (days == 0) {
            return "今天";
        } else if (days > 0 && days < 31) {
            return days + "天前";
        } else if (days >= 31 && days < 365) {
            return days / 30 + "月前";
        } else {
            return days / 365 + "年前";
        }
    }
}
