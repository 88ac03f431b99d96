/*
 * Builds the closing transition of a dialog that shrinks back into a small round view. The bounds
 * animation from ChangeBounds runs together with a second animator that grows the dialog
 * background's corner radius from 0 to half the smaller side of the given view, so at the end the
 * background is a circle of that view's size. The drawable and view are fixed at construction and
 * are read only when the transition creates its animator.
 */
package com.brirovio.share.morph;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.transition.ChangeBounds;
import android.transition.TransitionValues;
import android.view.View;
import android.view.ViewGroup;

/**
 * The return morph of a picture shown as a dialog: the bounds shrink back to the source view's
 * (ChangeBounds) while the dialog's background, [drawable], rounds from its corners to a circle
 * the size of [view].
 */
public class MorphDialogToFab extends ChangeBounds {

    private final GradientDrawable drawable;
    private final View view;

    public MorphDialogToFab(GradientDrawable drawable, Context context, View view) {
        this.drawable = drawable;
        this.view = view;
    }

    @Override
    public Animator createAnimator(ViewGroup sceneRoot, TransitionValues startValues, TransitionValues endValues) {
        Animator bounds = super.createAnimator(sceneRoot, startValues, endValues);
        // With no bounds change there is nothing to morph, and without a drawable the corners
        // cannot be animated, so in either case the plain ChangeBounds result is returned, which
        // may be null.
        if (bounds == null || drawable == null) return bounds;
        // The view's size is read when the animator is created; a 56 by 56 view gives a radius
        // running from 0 to 28.
        ValueAnimator corners = ValueAnimator.ofFloat(0f, Math.min(view.getWidth(), view.getHeight()) / 2f);
        corners.addUpdateListener(animation -> drawable.setCornerRadius((float) animation.getAnimatedValue()));
        AnimatorSet set = new AnimatorSet();
        set.playTogether(bounds, corners);
        return set;
    }
}
