/*
 * Formats chart axis labels with one decimal, the default locale's thousands grouping and a
 * trailing dollar sign; for example, 1234.5f becomes "1,234.5 $" in an English locale.
 */
package com.ixrenia.writing.util;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

public class MoneyValueFormatter implements IAxisValueFormatter {

    private final DecimalFormat decimalFormat;

    public MoneyValueFormatter() {
        decimalFormat = new DecimalFormat("###,###,###,##0.0");
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return decimalFormat.format(value) + " $";
    }
}
