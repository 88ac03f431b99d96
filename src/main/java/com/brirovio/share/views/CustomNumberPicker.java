/*
 * Adds nothing to the library picker; its three constructors delegate unchanged so it can be built
 * in code, from XML, or with a style attribute.
 */
package com.brirovio.share.views;

import android.content.Context;
import android.util.AttributeSet;

import com.shawnlin.numberpicker.NumberPicker;

/**
 * The wheel picker of the onboarding's birthday step (date, month and year), as the number-picker library
 * draws it.
 */
public class CustomNumberPicker extends NumberPicker {

    public CustomNumberPicker(Context context) {
        super(context);
    }

    /**
     * Used when the view is inflated from a layout.
     */
    public CustomNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomNumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
