/*
 * Immutable screen state where every field has a default, so a no-argument instance hides the
 * image and CTA and has empty CTA text.
 */
package com.brirovio.share.home.homescreen.superCardFragment

import android.graphics.Bitmap

data class SuperCardViewState(
    val bitmap: Bitmap? = null,
    val imageViewUrl: String? = null,
    val isCtaVisible: Boolean = false,
    val ctaTextColor: String? = null,
    val ctaColor: String? = null,
    val ctaText: String = "",
    val showImage: Boolean = false
)
