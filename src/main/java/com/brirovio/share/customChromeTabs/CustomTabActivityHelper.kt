/*
 * Chooses how to open a link: the fallback's web view, a custom tab pinned to a browser that
 * supports them, or the fallback's plain opening. Any ActivityNotFoundException from these paths
 * becomes the fallback's error.
 */
package com.brirovio.share.customChromeTabs

import android.app.Activity
import android.content.ActivityNotFoundException
import android.net.Uri
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent

/**
 * Opens an ad's link: in the app's web view, in a custom tab of a browser that offers them, or in
 * a browser through the fallback.
 */
object CustomTabActivityHelper {

    /**
     * What opens a link when no custom tab does: a browser, the app's web view, or an error.
     */
    interface CustomTabFallback {
        fun openUri(activity: Activity?, uri: Uri?)
        fun openWebView(activity: Activity?, url: String)
        fun showError()
    }

    /**
     * showInWebView wins over showInApp; a link shown in the app needs a browser with custom tabs,
     * else it opens in a browser like a link not shown in the app.
     */
    @JvmStatic
    fun openCustomTab(
        activity: Activity,
        customTabsIntent: CustomTabsIntent,
        uri: Uri,
        fallback: CustomTabFallback,
        showInApp: Boolean,
        showInWebView: Boolean
    ) {
        // Passing null asks androidx for any installed browser that supports custom tabs; null
        // means there is none.
        val tabsPackage = CustomTabsClient.getPackageName(activity, null)
        try {
            when {
                showInWebView -> fallback.openWebView(activity, uri.toString())
                showInApp && tabsPackage != null -> {
                    // Pinning the package sends the intent to the browser found above.
                    customTabsIntent.intent.setPackage(tabsPackage)
                    customTabsIntent.launchUrl(activity, uri)
                }
                else -> fallback.openUri(activity, uri)
            }
        } catch (e: ActivityNotFoundException) {
            fallback.showError()
        }
    }
}
