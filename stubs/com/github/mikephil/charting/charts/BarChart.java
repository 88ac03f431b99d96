// Stand-in for MPAndroidChart (no registry here serves it): a bar chart view that keeps its data, axes, formatters and listener and draws no chart.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/** Settings of how bars would be drawn, zoomed or animated are accepted and have nothing to act on. */
public class BarChart extends View {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private Description description = new Description();
    private BarData data;
    private OnChartValueSelectedListener listener;
    private boolean doubleTapToZoomEnabled = true;

    /**
     * Only the XML-inflation constructor exists here; MPAndroidChart also offers one that takes
     * just a Context and one that adds a style attribute.
     */
    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Description getDescription() {
        return description;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public BarData getData() {
        return data;
    }

    public void setData(BarData data) {
        this.data = data;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    /** Selects the bar at x in the set dataSetIndex and tells the listener, as a tap on it would. */
    public void highlightValue(float x, int dataSetIndex) {
        // A negative dataSetIndex throws IndexOutOfBoundsException here, whereas MPAndroidChart
        // treats it as nothing selected; the entry is matched by exact x (see BarDataSet).
        BarEntry entry = data == null || dataSetIndex >= data.getDataSets().size()
                ? null : data.getDataSets().get(dataSetIndex).getEntryForXValue(x);
        if (listener == null) {
            return;
        }
        if (entry == null) {
            listener.onNothingSelected();
        } else {
            listener.onValueSelected(entry, new Highlight(x, entry.getY(), dataSetIndex));
        }
    }

    public boolean isDoubleTapToZoomEnabled() {
        return doubleTapToZoomEnabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoomEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setDrawBarShadow(boolean enabled) {
    }

    public void setDrawBorders(boolean enabled) {
    }

    public void setFitBars(boolean enabled) {
    }

    public void setRoundedBars(boolean enabled) {
    }

    public void setShouldIncreaseWidthOnHighlight(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setAutoScaleMinMaxEnabled(boolean enabled) {
    }

    public void animateY(int durationMillis) {
    }
}
