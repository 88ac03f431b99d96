/*
 * Converts a network Ad into an image-only AdArticle. It rejects ads with a blank image url or
 * blank CTA text by throwing IllegalArgumentException through require. When either color is blank,
 * the CTA falls back to white background with black text. The click action uses the first
 * non-blank target among app URI, deep link and redirect url.
 */
package com.brirovio.share.advertisement.factory

import com.brirovio.share.advertisement.AdArticle
import com.brirovio.share.advertisement.ClickAction
import com.brirovio.share.advertisement.CustomData
import com.brirovio.share.advertisement.networkModel.Ad

object AdArticleFactory {

    private const val defaultCtaBackground = "#FFFFFF"
    private const val defaultCtaTextColor = "#000000"

    fun getAdArticle(ad: Ad): AdArticle {
        require(ad.imageUrl.isNotBlank()) { "No image url for ad found" }
        require(ad.ctaText.isNotBlank()) { "No cta text for ad found" }

        // Both colors are replaced together, so one blank color discards the other. For example,
        // bgColor "#112233" with a blank text color yields "#FFFFFF" on "#000000".
        return if (isInvalidColor(ad)) {
            createImageAds(ad, defaultCtaBackground, defaultCtaTextColor)
        } else {
            createImageAds(ad, ad.ctaBgColor, ad.ctaTextColor)
        }
    }

    private fun isInvalidColor(ad: Ad) = ad.ctaBgColor.isBlank() || ad.ctaTextColor.isBlank()

    private fun createImageAds(ad: Ad, ctaBackground: String, ctaTextColor: String): AdArticle {
        return AdArticle.ImageOnlyAd(
            id = ad.id,
            imageUrl = ad.imageUrl.trim(),
            ctaText = ad.ctaText.trim(),
            ctaColor = ctaBackground,
            ctaTextColor = ctaTextColor,
            clickAction = getClickAction(ad),
            customData = getCustomData(ad)
        )
    }

    private fun getClickAction(ad: Ad): ClickAction {
        // Branch order sets precedence, so an ad with both appUri and redirectUrl gets only the
        // app URI. Toolbar color and the in-app flag are kept only for a redirect, which is the
        // only target that is trimmed.
        return when {
            ad.appUri.isNotBlank() -> ClickAction(appUri = ad.appUri)
            ad.deepLink.isNotBlank() -> ClickAction(deepLink = ad.deepLink)
            ad.redirectUrl.isNotBlank() -> ClickAction(
                redirectUrl = ad.redirectUrl.trim(),
                toolbarColor = ad.toolBarColor,
                showInApp = ad.showInApp
            )
            else -> ClickAction()
        }
    }

    private fun getCustomData(ad: Ad): CustomData {
        return CustomData(
            openLeagueId = ad.openLeagueId,
            feedId = ad.feedId
        )
    }
}
