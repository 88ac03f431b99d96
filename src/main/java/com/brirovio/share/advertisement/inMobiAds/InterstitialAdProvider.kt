/*
 * Wraps one InMobi interstitial with a fixed placement id. showAdToUser gates both loading and
 * showing. When the ad is not shown, the listener is still told it was dismissed.
 */
package com.brirovio.share.advertisement.inMobiAds

import android.content.Context

import com.inmobi.ads.InMobiInterstitial
import com.inmobi.ads.listeners.InterstitialAdEventListener

private const val IN_MOBI_POST_WORKOUT_INTERSTITIAL_ID = 1652486778233
class InterstitialAdProvider(
    context: Context,
    private val showAdToUser: Boolean,
    private val interstitialAdEventListener: InterstitialAdEventListener
) {

    /**
     * Created as soon as the provider is built, even when showAdToUser is false.
     */
    private val inMobiInterstitial =
        InMobiInterstitial(
            context,
            IN_MOBI_POST_WORKOUT_INTERSTITIAL_ID,
            interstitialAdEventListener
        )

    fun loadInterstitialAd(){
        if (showAdToUser) {
            inMobiInterstitial.load()
        }
    }

    /**
     * If the flag is off or the ad is not ready, onAdDismissed is called directly. A
     * CustomInterstitialAdEventListener then still runs callNextPage.
     */
    fun showInterstitialAd() {
        if (showAdToUser && inMobiInterstitial.isReady()) {
            inMobiInterstitial.show()
        }else {
            interstitialAdEventListener.onAdDismissed(inMobiInterstitial)
        }
    }
}
