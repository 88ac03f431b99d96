/*
 * Holds AdMob setup and a banner loader in a companion object shared by the whole process.
 * initAdMob keeps the application context in context and starts the Mobile Ads SDK, logging once
 * it finishes. loadAd builds a standard banner-size view for the screen's AdMob unit id and gives
 * it a GoogleAdMobListener tied to the container and agent. It then starts the request and adds
 * the view to the container.
 */
package com.brirovio.share.advertisement.googleAdMob

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.brirovio.share.advertisement.AdAgent
import com.brirovio.share.advertisement.AdScreen
import timber.log.Timber

class AdMobProvider {
    companion object {
        /**
         * Set by initAdMob to the application context.
         */
        lateinit var context: Context
         @JvmStatic fun initAdMob(activity: Activity) {
            // Keeping the application context rather than the activity stops this static field
            // from holding an activity after it is destroyed.
            context = activity.applicationContext
            MobileAds.initialize(
                context
            ) { initializationStatus ->
                Timber.d("Ad mob Initialized")
            }
        }

        fun loadAd(adContainer: ViewGroup,adScreen: AdScreen,agent: AdAgent)  {
            val adView = AdView(adContainer.context)
            adView.adSize = AdSize.BANNER
            adView.adUnitId = adScreen.adMobId
            val adListener = GoogleAdMobListener(adContainer,agent)
            adView.adListener = adListener
            val adRequest = AdRequest.Builder().build()
            // Start loading the ad in the background.
            adView.loadAd(adRequest)
            // The view joins the container while still loading; the listener then sets the
            // container visible on load or GONE on failure.
            adContainer.addView(adView)
        }
    }
}
