/*
 * Opens an ad's redirect URL as a custom tab with a chosen toolbar colour and slide-in/slide-out
 * animations. On each click the held builder is configured, then built, and the result is handed
 * to CustomTabActivityHelper together with a BrowserFallback and the showInApp and showInWebView
 * flags.
 */
package com.brirovio.share.advertisement.utilities.clickController

import android.app.Activity
import android.graphics.Color
import android.net.Uri
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import com.brirovio.share.R
import com.brirovio.share.customChromeTabs.BrowserFallback
import com.brirovio.share.customChromeTabs.CustomTabActivityHelper

/**
 * This Click controller is responsible for opening Ad click link in CustomChromeTabs
 */
class CustomChromeTabs(
	override val id: Long,
	private val redirectUrl: String,
	private val showInApp: Boolean,
	private val showInWebView: Boolean,
	private val toolBarColor: String,
	private val builder : CustomTabsIntent.Builder,
	private val colorBuilder : CustomTabColorSchemeParams.Builder
) : ClickController {

	override fun onClick(activity: Activity) {
		// The colour must be set before build(), since the built intent reflects only the
		// builder's settings at that moment.
		setToolbarColor()
		builder.setStartAnimations(activity, R.anim.fui_slide_in_right, R.anim.fui_slide_out_left)
		builder.setExitAnimations(activity, android.R.anim.slide_in_left, android.R.anim.slide_out_right)
		// The same builder is reused on every click, so repeated clicks rewrite the same settings
		// before each build.
		val customTabsIntent: CustomTabsIntent = builder.build()
		CustomTabActivityHelper.openCustomTab(activity, customTabsIntent, Uri.parse(redirectUrl), BrowserFallback(), showInApp, showInWebView)
	}

	private fun setToolbarColor() {
		val schemeBuilder = CustomTabColorSchemeParams.Builder().apply {
			// A blank colour gives white; otherwise Color.parseColor needs a form such as
			// "#FF0000", and an unparseable string throws IllegalArgumentException.
			if (toolBarColor.isBlank()) {
				setToolbarColor(Color.WHITE)
			} else {
				setToolbarColor(Color.parseColor(toolBarColor))
			}
		}
		builder.setDefaultColorSchemeParams(schemeBuilder.build())
	}
}
