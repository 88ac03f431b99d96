// Stand-in for DecoView (no registry here serves it): the arc progress view, drawing nothing.
package com.hookedonplay.decoviewlib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class DecoView extends View {

    public DecoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
