// Stand-in for play-services-ads (no registry here serves it): the events of a full-screen ad.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    /**
     * Only the dismiss event exists here; the SDK's callback also reports showing, failing to
     * show, clicks and impressions.
     */
    public void onAdDismissedFullScreenContent() {
    }
}
