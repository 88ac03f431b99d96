/*
 * Declares a callback for recording a screen view by name.
 */
package com.brirovio.share.analytics;

public interface ScreenTracker {
    void recordScreen(String screenName);
}
