/*
 * Loads and shows a full-screen interstitial ad, gated by showAdToUser. loadInterstitialAd
 * requests an ad for a fixed unit id and keeps the result in mInterstitialAd, or clears it on
 * failure. showInterstitialAd must run after a load has completed to have anything to show; it
 * attaches the given callback and shows the stored ad. When ads are off or nothing has loaded, it
 * calls the callback's dismissal method directly instead.
 */
package com.brirovio.share.advertisement.googleAdMob

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import timber.log.Timber

class InterstitialAdMobProvider(
    private val context: Context,
    private val showAdToUser: Boolean,
    private val adListener: FullScreenContentCallback
) {

    private var mInterstitialAd: InterstitialAd? = null

    fun loadInterstitialAd() {
        // This is a function to load interstitial ad
        if (showAdToUser) {
            val adRequest = AdRequest.Builder().build()
            InterstitialAd.load(
                context,
                "ca-app-pub-0000000000000000/0000000000",
                adRequest,
                object : InterstitialAdLoadCallback() {
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        Timber.v(adError.toString())
                        mInterstitialAd = null
                    }

                    override fun onAdLoaded(interstitialAd: InterstitialAd) {
                        Timber.v("Ad was loaded.")
                        mInterstitialAd = interstitialAd
                    }
                })
        }
    }

    fun showInterstitialAd(activity: Activity) {
        // This is a function to show interstitial ad
        if (showAdToUser && mInterstitialAd != null) {
            mInterstitialAd?.fullScreenContentCallback = adListener
            mInterstitialAd!!.show(activity)
        } else {
            // Code placed in onAdDismissedFullScreenContent therefore runs whether or not an ad
            // actually appeared.
            adListener.onAdDismissedFullScreenContent()
        }
    }
}
