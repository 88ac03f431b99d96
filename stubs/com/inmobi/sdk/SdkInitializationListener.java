// Stand-in for the InMobi SDK (no registry here serves it): what init reports back.
package com.inmobi.sdk;

public interface SdkInitializationListener {
    /** error is null when the SDK is ready. */
    void onInitializationComplete(Error error);
}
