// Stand-in for play-services-ads (no registry here serves it): an ad request.
package com.google.android.gms.ads;

public class AdRequest {

    /** The error code of a request that no ad filled. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
