// Stand-in for the Freshchat SDK (no registry here serves it): the app's Freshchat settings.
package com.freshchat.consumer.sdk;

public class FreshchatConfig {

    private boolean cameraCaptureEnabled;
    private boolean gallerySelectionEnabled;

    /**
     * appId and appKey are dropped here, while the SDK's config keeps both to reach the account.
     */
    public FreshchatConfig(String appId, String appKey) {
    }

    public boolean isCameraCaptureEnabled() {
        return cameraCaptureEnabled;
    }

    public void setCameraCaptureEnabled(boolean enabled) {
        cameraCaptureEnabled = enabled;
    }

    public boolean isGallerySelectionEnabled() {
        return gallerySelectionEnabled;
    }

    public void setGallerySelectionEnabled(boolean enabled) {
        gallerySelectionEnabled = enabled;
    }
}
