/*
 * Counts a TextView up from one number to another over two seconds, with a suffix after the value.
 * Int values are comma-formatted and Float values get two decimals. Each animate call first ends
 * any running animator. It then either starts a new animator whose listener rewrites the text on
 * every frame, or, when the target isn't far enough above the start, writes the final value at
 * once.
 */
package com.brirovio.share.profile.streak

import android.animation.ValueAnimator
import android.widget.TextView

import com.brirovio.share.utils.Utils

import java.util.Locale

/**
 * This class animates text
 */
class AnimatedTextView(private val textView : TextView, private val suffix : String){


    private var animator: ValueAnimator? = null
    private val animationDuration : Long = 2000
    private var displayText : String = ""

    fun animate(from : Int, to : Int) {
        // Ending the previous animator jumps it to its end value, so its last text is written
        // before the new run begins.
        endCurrentAnimation()
        if(isRangeValid(from, to)) {
            setIntAnimator(from, to)
            setDurationAndStartAnimation()
            addUpdateListener()
        } else {
            setText(to)
        }
    }

    fun animate(from : Float, to : Float) {
        endCurrentAnimation()
        if(isRangeValid(from, to)) {
            setFloatAnimator(from, to)
            setDurationAndStartAnimation()
            addUpdateListener()
        } else {
            setText(to)
        }
    }

    private fun endCurrentAnimation() {
        animator?.end()
    }

    private fun setIntAnimator(from : Int, to : Int) {
        animator = ValueAnimator.ofInt(from, to)
    }

    private fun setDurationAndStartAnimation() {
        animator?.duration = animationDuration
        animator?.start()
    }

    private fun addUpdateListener() {
        animator?.addUpdateListener {
            val animatedValue = it.getAnimatedValue()
            if(animatedValue is Int) {
                setText(animatedValue)
            } else {
                // Only ofInt or ofFloat animators reach here, so anything that isn't an Int is a
                // Float.
                setText(animatedValue as Float)
            }
        }
    }


    private fun setText(to: Int) {
        displayText = Utils.formatCommaSeparated(to)
        displayText = String.format(Locale.getDefault(), "%s $suffix", displayText)
        // Trim drops the trailing space left by the format when the suffix is empty.
        textView?.text = displayText.trim()
    }

    private fun setText(to: Float) {
        displayText = String.format(Locale.getDefault(), "%.2f $suffix", to)
        textView?.text = displayText.trim()
    }

    private fun setFloatAnimator(from : Float, to : Float) {
        animator = ValueAnimator.ofFloat(from, to)
    }

    private fun isRangeValid(from : Float, to : Float) : Boolean {
        // For example, 1.0 to 1.05 fails and is set directly. Any target at or below the start is
        // also set directly.
        return from + 0.1 < to
    }

    private fun isRangeValid(from : Int, to : Int) : Boolean {
        // For example, 5 to 6 gives 6 < 6, which is false, so 6 is shown at once. 5 to 7 animates.
        return from + 1 < to
    }
}
