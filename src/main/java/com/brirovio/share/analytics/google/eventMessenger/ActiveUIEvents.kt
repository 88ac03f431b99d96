/*
 * Callbacks for the run-screen popups and the stop-run click, implemented by ActiveGAEvents.
 */
package com.brirovio.share.analytics.google.eventMessenger

interface ActiveUIEvents {
    fun onLoadTooShortPopup()
    fun onLoadFinishRunPopup()
    fun onClickStopRun()
}
