// Stand-in for MPAndroidChart (no registry here serves it): a y axis.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    /**
     * Both start at 0 here, not at MPAndroidChart's 10 percent.
     */
    private float spaceTop;
    private float spaceBottom;

    public float getSpaceTop() {
        return spaceTop;
    }

    public void setSpaceTop(float percent) {
        spaceTop = percent;
    }

    public float getSpaceBottom() {
        return spaceBottom;
    }

    public void setSpaceBottom(float percent) {
        spaceBottom = percent;
    }
}
