// Stand-in for the InMobi SDK (no registry here serves it): a banner view whose every request ends as no-fill.
package com.inmobi.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

import com.inmobi.ads.listeners.BannerAdEventListener;

/** Refresh settings are accepted; with no ad to show nothing refreshes. */
public class InMobiBanner extends RelativeLayout {

    private BannerAdEventListener listener;

    /**
     * placementId is ignored in this stub, whereas InMobi fetches ads for that placement.
     */
    public InMobiBanner(Context context, long placementId) {
        super(context);
    }

    public void setEnableAutoRefresh(boolean enabled) {
    }

    public void setRefreshInterval(int seconds) {
    }

    public void setListener(BannerAdEventListener listener) {
        this.listener = listener;
    }

    /** The answer comes later on the main thread, as from a network. */
    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdLoadFailed(this, InMobiAdRequestStatus.noFill());
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
