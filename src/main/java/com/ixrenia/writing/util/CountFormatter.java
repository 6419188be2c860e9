/*
 * Turns an int count into a short display string: values below 10000 print as plain digits, and
 * larger ones are divided by 10000 and shown with one decimal and the 万 suffix. The three methods
 * differ only in the 阅读 prefix that the last one adds.
 */
package com.ixrenia.writing.util;

import java.text.DecimalFormat;

public class CountFormatter {
    public static String formatCount(int count) {
        if (count < 10000) {
            return count + "";
        } else {
            // Example: 12345 / 10000f = 1.2345, which the #0.0 pattern renders as "1.2", giving
            // "1.2万"; negative counts stay in the first branch as plain digits.
            float floatCount = count / 10000f;
            DecimalFormat df = new DecimalFormat("#0.0");
            String result = df.format(floatCount);
            return result + "万";
        }
    }

    public static String formatCountShort(int count) {
        if (count < 10000) {
            return count + "";
        } else {
            float floatCount = count / 10000f;
            DecimalFormat df = new DecimalFormat("#0.0");
            String result = df.format(floatCount);
            return result + "万";
        }
    }

    public static String formatReadCount(int count) {
        if (count < 10000) {
            return "阅读" + count;
        } else {
            float floatCount = count / 10000f;
            DecimalFormat df = new DecimalFormat("#0.0");
            String result = df.format(floatCount);
            return "阅读" + result + "万";
        }
    }
}
