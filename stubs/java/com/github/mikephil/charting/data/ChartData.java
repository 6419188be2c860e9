// Stand-in for MPAndroidChart (com.github.mikephil.charting), not served on Maven Central. Charts are
// a renderer, so this is a plain stand-in: it holds what the app hands it and draws nothing.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

/** The data sets one chart shows. */
public class ChartData<T> {

    private final List<T> dataSets;
    private float valueTextSize = 17f;
    private int valueTextColor;
    private ValueFormatter valueFormatter;

    public ChartData(List<T> dataSets) {
        this.dataSets = dataSets == null ? new ArrayList<T>() : dataSets;
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public T getDataSetByIndex(int index) {
        return index < 0 || index >= dataSets.size() ? null : dataSets.get(index);
    }

    /** Works out each set's x range again after its entries changed. */
    public void notifyDataChanged() {
        for (T set : dataSets) {
            if (set instanceof DataSet) {
                ((DataSet<?>) set).notifyDataSetChanged();
            }
        }
    }

    /** The smallest and largest x of all entries, or {0, 0} without entries. */
    public float[] getXRange() {
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (T set : dataSets) {
            if (set instanceof DataSet && !((DataSet<?>) set).getValues().isEmpty()) {
                min = Math.min(min, ((DataSet<?>) set).getXMin());
                max = Math.max(max, ((DataSet<?>) set).getXMax());
            }
        }
        return min > max ? new float[]{0, 0} : new float[]{min, max};
    }

    public void setValueTextSize(float size) {
        this.valueTextSize = size;
    }

    public void setValueTextColor(int color) {
        this.valueTextColor = color;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        this.valueFormatter = formatter;
    }
}
