/*
 * Fallback used when a custom tab cannot be shown: it either opens the link in an external app via
 * an ACTION_VIEW intent or pushes an in-app web view fragment, and reports failure with a toast.
 */
package com.brirovio.share.customChromeTabs

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.brirovio.share.R
import com.brirovio.share.advertisement.sections.webview.SuperCardWebViewFragment
import com.brirovio.share.core.MainActivity
import com.brirovio.share.core.application.MainApplication

class BrowserFallback : CustomTabActivityHelper.CustomTabFallback {

    override fun openUri(activity: Activity?, uri: Uri?) {
        // A null activity or uri makes the call do nothing.
        if (activity != null && uri != null) {
            val browser = Intent(Intent.ACTION_VIEW)
            browser.data = uri
            activity.startActivity(browser)
        }
    }

    override fun openWebView(activity: Activity?, url: String) {
        // An empty url is ignored; the activity must be a MainActivity, because the cast throws
        // for any other type.
        if (activity != null && url.isNotEmpty()) {
            val fragment = SuperCardWebViewFragment()
            val bundle = Bundle()
            // The url is stored under the key the fragment itself defines, so the fragment reads
            // it back from its arguments.
            bundle.putString(fragment.URL, url)
            fragment.arguments = bundle
            (activity as MainActivity).pushFragment(fragment)
        }
    }

    /**
     * Shows a fixed generic error message through the application's toast helper.
     */
    override fun showError() {
        MainApplication.showToast(R.string.facing_technical_difficulties)
    }
}
