/*
 * Describes where a click leads: an app URI, deep link or redirect URL, each nullable, plus flags
 * for in-app or web-view display.
 */
package com.brirovio.share.advertisement

data class ClickAction(
        val appUri: String? = null,
        val deepLink: String? = null,
        val redirectUrl: String? = null,
        val toolbarColor: String = "",
        val showInApp: Boolean = false,
        val showInWebView: Boolean = false
)
