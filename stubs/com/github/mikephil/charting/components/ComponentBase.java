// Stand-in for MPAndroidChart (no registry here serves it): what every part of a chart has.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {

    private boolean enabled = true;
    /**
     * The text colour starts at 0 (transparent) here; MPAndroidChart's starts black.
     */
    private int textColor;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }
}
