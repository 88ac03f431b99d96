// Stand-in for MPAndroidChart (no registry here serves it): bars with their colours and value formatter.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;

public class BarDataSet implements IBarDataSet {

    private final List<BarEntry> entries;
    private final String label;
    private int color;
    private int highLightColor;
    private int highLightAlpha;
    private boolean drawValues = true;
    private IValueFormatter valueFormatter;

    public BarDataSet(List<BarEntry> entries, String label) {
        this.entries = new ArrayList<>(entries);
        this.label = label;
    }

    @Override
    public BarEntry getEntryForXValue(float x) {
        // Only an entry with exactly this x is found, the first match in list order;
        // MPAndroidChart's lookup returns the entry closest to x, so 1.4 finds the bar at 1.
        for (BarEntry entry : entries) {
            if (entry.getX() == x) {
                return entry;
            }
        }
        return null;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getHighLightColor() {
        return highLightColor;
    }

    public void setHighLightColor(int highLightColor) {
        this.highLightColor = highLightColor;
    }

    public int getHighLightAlpha() {
        return highLightAlpha;
    }

    public void setHighLightAlpha(int highLightAlpha) {
        this.highLightAlpha = highLightAlpha;
    }

    public void setDrawValues(boolean drawValues) {
        this.drawValues = drawValues;
    }

    public IValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setValueFormatter(IValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }
}
