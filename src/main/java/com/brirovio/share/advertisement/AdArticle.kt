/*
 * Sealed model of a single ad item; the only variant is an image ad that carries call-to-action
 * text and colours, a click target and extra data.
 */
package com.brirovio.share.advertisement

sealed class AdArticle(open val id: Long) {
    data class ImageOnlyAd(
        override val id: Long,
        val imageUrl: String,
        val ctaText: String,
        val ctaColor: String,
        val ctaTextColor: String,
        val clickAction: ClickAction,
        val customData: CustomData
    ) : AdArticle(id)
}
