/*
 * A CardView that recomputes its corner radius whenever its size changes, so the rounding follows
 * the laid-out size.
 */
package com.brirovio.share.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

/** A card whose corners are always half its shorter side, so a square card is a circle. */
public class CircularCardView extends CardView {

    public CircularCardView(Context context) {
        super(context);
    }

    public CircularCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // Float division keeps odd sizes exact: 101x101 gives radius 50.5, and 200x120 gives 60, a
        // pill shape.
        setRadius(Math.min(width, height) / 2f);
    }
}
