// Stand-in for MPAndroidChart (no registry here serves it): which value of which set is highlighted.
package com.github.mikephil.charting.highlight;

public class Highlight {

    private final float x;
    private final float y;
    private final int dataSetIndex;

    /**
     * This keeps x, y and the set index with no getters, while MPAndroidChart's Highlight exposes
     * each of them.
     */
    public Highlight(float x, float y, int dataSetIndex) {
        this.x = x;
        this.y = y;
        this.dataSetIndex = dataSetIndex;
    }
}
