/*
 * ViewPager2 calls transformPage for every attached page on each scroll frame, and the scale and
 * alpha fall linearly with the distance from the centre.
 */
package com.brirovio.share.home.homescreen;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

/**
 * The cause pager's look: the page in the middle at full size, its neighbours at the edges a little
 * smaller and fainter.
 */
public class ViewPagerTransformer implements ViewPager2.PageTransformer {

    private static final float MIN_SCALE = 0.9f;
    private static final float MIN_ALPHA = 0.6f;

    @Override
    public void transformPage(@NonNull View page, float position) {
        // A position of 0 is the centred page and ±1 is a neighbour; clamping keeps pages further
        // away at the minimum. Example: 0.5 gives a scale of 0.95 and an alpha of 0.8.
        float offset = Math.min(1f, Math.abs(position));
        float scale = 1f - (1f - MIN_SCALE) * offset;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - (1f - MIN_ALPHA) * offset);
    }
}
