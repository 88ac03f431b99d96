// Stand-in for MPAndroidChart (no registry here serves it): the text that describes a chart.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {

    /**
     * MPAndroidChart starts with the text "Description Label"; here the text starts empty.
     */
    private String text = "";

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
