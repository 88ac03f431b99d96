/*
 * Runs the subclass's callNextPage when the full-screen ad is dismissed, so whatever screen
 * follows opens only after the ad has closed.
 */
package com.brirovio.share.advertisement.googleAdMob

import com.google.android.gms.ads.FullScreenContentCallback

/**
 * An interstitial's callback for a screen that goes on once the ad is over: closed, or none to show
 * (InterstitialAdMobProvider then calls the dismissal at once).
 */
abstract class CustomAdMobListener : FullScreenContentCallback() {

    abstract fun callNextPage()

    override fun onAdDismissedFullScreenContent() {
        callNextPage()
    }
}
