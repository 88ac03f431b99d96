/*
 * A ViewPager that turns vertical swipes into page changes by swapping each touch's x and y before
 * the base pager sees it. A page transformer undoes the horizontal slide and moves pages
 * vertically instead.
 */
package com.brirovio.share.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose pages follow one another from top to bottom: a vertical swipe turns the page
 * (the passive steps explainer's pages).
 */
public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(@NonNull Context context) {
        this(context, null);
    }

    public VerticalViewPager(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        // True reverses drawing order so the incoming page draws over the outgoing one.
        setPageTransformer(true, new VerticalPageTransformer());
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /** Cancels the horizontal slide and moves each page vertically by its position instead. */
    private static class VerticalPageTransformer implements PageTransformer {
        @Override
        public void transformPage(@NonNull View page, float position) {
            // Positions beyond one page away are off screen, so they are hidden entirely.
            page.setAlpha(position < -1 || position > 1 ? 0 : 1);
            // Cancels the base pager's horizontal offset. The next line then shifts the page
            // vertically, e.g. position 1 moves it one full height down and -0.5 moves it half a
            // height up.
            page.setTranslationX(page.getWidth() * -position);
            page.setTranslationY(page.getHeight() * position);
        }
    }

    /** The event with its x and y swapped, scaled to the view, so the pager reads a vertical swipe. */
    private MotionEvent swapXY(MotionEvent event) {
        float width = getWidth();
        float height = getHeight();
        // Maps each axis proportionally onto the other. In a 1080x1920 view, touch (270, 1440)
        // becomes (810, 480).
        float newX = (event.getY() / height) * width;
        float newY = (event.getX() / width) * height;
        // Mutates the event in place, so the caller's object is changed too.
        event.setLocation(newX, newY);
        return event;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(event));
        // Applying the swap a second time restores the original coordinates, so children that get
        // the event after no interception see real positions.
        swapXY(event);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(swapXY(event));
    }
}
