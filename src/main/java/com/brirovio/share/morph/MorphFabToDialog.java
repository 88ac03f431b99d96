/*
 * Builds the opening transition of a dialog grown out of a small round view. ChangeBounds animates
 * the bounds, and an alpha animator on the end view raises it from fully transparent to opaque at
 * the same time, with both run in one AnimatorSet.
 */
package com.brirovio.share.morph;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.transition.ChangeBounds;
import android.transition.TransitionValues;
import android.view.View;
import android.view.ViewGroup;

/**
 * The enter morph of a picture opened from a small round view: the view's bounds grow from the
 * source's to its own (ChangeBounds, along the path motion set on it) while it fades in.
 */
public class MorphFabToDialog extends ChangeBounds {

    @Override
    public Animator createAnimator(ViewGroup sceneRoot, TransitionValues startValues, TransitionValues endValues) {
        Animator bounds = super.createAnimator(sceneRoot, startValues, endValues);
        // Without end values there is no view to fade, so only the bounds animation runs.
        if (bounds == null || endValues == null) return bounds;
        View view = endValues.view;
        AnimatorSet set = new AnimatorSet();
        set.playTogether(bounds, ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f));
        return set;
    }
}
