/*
 * Provides small Android extension helpers for JSON, views, settings and ads. The most involved
 * one, setCurrentItemWithSmoothScroll, runs a ValueAnimator over the pixel distance to the target
 * page. On each frame it scrolls the inner RecyclerView of ViewPager2 by that frame's change. It
 * commits the page with setCurrentItem only when the animation ends.
 */
@file:JvmName("ExtensionUtilsKt")

package com.brirovio.share.utils

import android.animation.Animator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.animation.PathInterpolator

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.brirovio.share.advertisement.networkModel.Ad
import com.brirovio.share.advertisement.networkModel.Card

import org.json.JSONArray
import org.json.JSONObject

//------- EXTENSIONS ---------
fun Activity.openAppSettings() {
    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).also {
        // The package URI makes the system settings screen open on this app's own details page.
        it.data = Uri.fromParts("package", packageName, null)
        startActivity(it)
    }
}

fun <T> JSONArray.iterator(): Iterator<T> =
    (0 until length()).asSequence().map { get(it) as T }.iterator()

inline fun NestedScrollView.isViewWithinSvVisible(view: View): Boolean {
    val scrollBounds = Rect()
    getHitRect(scrollBounds)

    return view.getLocalVisibleRect(scrollBounds)
}

fun JSONObject.toBundle(): Bundle {
    val bundle = Bundle()
    val iterator: Iterator<String> = this.keys()
    while (iterator.hasNext()) {
        val key = iterator.next()
        // getString turns non-string values such as numbers into text, so every value goes into
        // the Bundle as a String.
        val value: String = this.getString(key)
        bundle.putString(key, value)
    }
    return bundle
}

fun Card.getRandomAd(): Ad {
    // random() throws NoSuchElementException if the card holds no ads.
    return ad.random()
}

@JvmOverloads
fun ViewPager2.setCurrentItemWithSmoothScroll(
    index: Int,
    duration: Long,
    interpolator: TimeInterpolator = PathInterpolator(0.8f, 0.0f, 0.35f, 1.0f),
    pageWidth: Int = width - paddingLeft - paddingRight
) {
    // Gives the distance in pixels. For example, a 1000 px page moving from item 1 to item 3 gives
    // 2000, and a backward move gives a negative value.
    val pxToDrag = pageWidth * (index - currentItem)
    val animator = ValueAnimator.ofInt(0, pxToDrag)
    var previousValue = 0
    val pager = this
    val view: RecyclerView? = getChildAt(0) as? RecyclerView
    animator.addUpdateListener { valueAnimator ->
        val currentValue = valueAnimator.animatedValue as Int
        // Scrolls only by the change since the last frame, so the scrolls add up to pxToDrag.
        val currentPxToDrag = (currentValue - previousValue).toFloat()
        view?.scrollBy(currentPxToDrag.toInt(), 0)
        previousValue = currentValue
    }
    animator.addListener(object : Animator.AnimatorListener {
        override fun onAnimationStart(animator: Animator) {}
        override fun onAnimationEnd(animator: Animator) {
            // Commits the target index so the pager's current item matches the pixels dragged.
            // requestTransform is posted so page transforms are reapplied after this step.
            pager.setCurrentItem(index, true)
            pager.post { pager.requestTransform() }
        }

        override fun onAnimationCancel(animator: Animator) {}
        override fun onAnimationRepeat(animator: Animator) {}
    })
    animator.interpolator = interpolator
    animator.duration = duration
    animator.start()
}
