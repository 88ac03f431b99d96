// Stand-in for the InMobi SDK (no registry here serves it): the SDK's state.
package com.inmobi.sdk;

public final class InMobiSdk {

    private InMobiSdk() {
    }

    /** False: the code never initialises the SDK (its Utils.initInMobiSdk is not in the tree), and this stand-in has no init yet. */
    public static boolean isSDKInitialized() {
        return false;
    }
}
