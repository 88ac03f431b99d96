// Stand-in for MPAndroidChart (no registry here serves it): a set of bars.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet {

    /** The bar at x, or null. */
    BarEntry getEntryForXValue(float x);
}
