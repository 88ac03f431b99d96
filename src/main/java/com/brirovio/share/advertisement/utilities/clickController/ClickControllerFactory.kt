/*
 * Chooses what happens when an ad is tapped, with one overload for AdArticle and one for the
 * network Ad model. In both, a non-blank deep link wins and yields an ImpactScreen that navigates
 * inside the app using the default EventBus. Otherwise the ad's redirect URL opens through
 * CustomChromeTabs with its in-app, WebView and toolbar colour settings. Every call builds a new
 * controller with fresh builders, so controllers share no state.
 */
package com.brirovio.share.advertisement.utilities.clickController

import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import com.brirovio.share.advertisement.AdArticle
import com.brirovio.share.advertisement.CustomData
import com.brirovio.share.advertisement.networkModel.Ad
import org.greenrobot.eventbus.EventBus

class ClickControllerFactory {
    fun getClickController(ad: AdArticle): ClickController {
        return when (ad) {
            is AdArticle.ImageOnlyAd -> {
                // A null or blank deep link falls through to the custom tab, which then needs a
                // non-null redirectUrl or the assertion throws.
                if (!ad.clickAction.deepLink.isNullOrBlank()) {
                    ImpactScreen(ad.id, ad.clickAction.deepLink, ad.customData, EventBus.getDefault())
                } else {
                    CustomChromeTabs(
                        id = ad.id,
                        redirectUrl = ad.clickAction.redirectUrl!!,
                        showInApp = ad.clickAction.showInApp,
                        showInWebView = ad.clickAction.showInWebView,
                        toolBarColor = ad.clickAction.toolbarColor,
                        builder = CustomTabsIntent.Builder(),
                        colorBuilder = CustomTabColorSchemeParams.Builder()
                    )
                }
            }
        }
    }

    fun getClickController(ad: Ad): ClickController {
        return when {
            // If deep link is available to redirect
            !ad.deepLink.isNullOrBlank() -> {
                ImpactScreen(
                    id = ad.id,
                    deepLink = ad.deepLink,
                    customData = CustomData(ad.openLeagueId, ad.feedId),
                    eventBus = EventBus.getDefault()
                )
            }
            // If deep link is not available redirect such ad into CustomChromeTabs
            else -> {
                CustomChromeTabs(
                    id = ad.id,
                    redirectUrl = ad.redirectUrl!!,
                    showInApp = ad.showInApp,
                    showInWebView = ad.showInWebView,
                    toolBarColor = ad.toolBarColor,
                    builder = CustomTabsIntent.Builder(),
                    colorBuilder = CustomTabColorSchemeParams.Builder()
                )
            }
        }
    }

    /**
     * Each access creates a new NoOpClickController with id 0.
     */
    val dummyController: NoOpClickController
        get() = NoOpClickController(0L)
}
