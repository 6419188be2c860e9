/*
 * Abbreviates counts to one decimal: 1234 gives "1.2千", 12345 gives "1.2万", and 9999 rounds up to
 * "10.0千". Counts below 1000, negatives included, stay as plain digits.
 */
package com.ixrenia.writing.util;

import java.text.DecimalFormat;

public class NumberFormatter {
    // 把一千以上的数字转换为1.2千
    // 把一万以上的数字转换为1.2万
    public static String formatCount(int count) {
        if (count < 1000) {
            return String.valueOf(count);
        } else if (count < 10000) {
            return new DecimalFormat("#0.0").format(count / 1000f) + "千";
        } else {
            return new DecimalFormat("#0.0").format(count / 10000f) + "万";
        }
    }
}
