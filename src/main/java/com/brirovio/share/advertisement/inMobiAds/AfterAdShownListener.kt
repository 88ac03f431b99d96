/*
 * Callback interface with a single no-argument method, goToNextPage.
 */
package com.brirovio.share.advertisement.inMobiAds

interface AfterAdShownListener {
    fun goToNextPage()
}
