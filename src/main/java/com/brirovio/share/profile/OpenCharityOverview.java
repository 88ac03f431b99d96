/*
 * Callback for opening the charity overview screen for a category id.
 */
package com.brirovio.share.profile;

public interface OpenCharityOverview {
    void openCharityOverviewFragment(int categoryId);
}
