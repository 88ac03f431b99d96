// Stand-in for the InMobi SDK (no registry here serves it): an interstitial whose every request ends as no-fill.
package com.inmobi.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.inmobi.ads.listeners.InterstitialAdEventListener;

public class InMobiInterstitial {

    private final InterstitialAdEventListener listener;

    /**
     * placementId is ignored in this stub, whereas InMobi fetches ads for that placement.
     */
    public InMobiInterstitial(Context context, long placementId, InterstitialAdEventListener listener) {
        this.listener = listener;
    }

    /** The answer comes later on the main thread, as from a network. */
    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoadFailed(this, InMobiAdRequestStatus.noFill()));
    }

    public boolean isReady() {
        return false;
    }

    public void show() {
        listener.onAdDisplayFailed(this);
    }
}
