package com.brirovio.share.utils

import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import timber.log.Timber

/**
 * Keeps a web view that carries the app's JavaScript bridge on the host of the page it shows: a
 * link to another host opens outside the app, where that page gets no bridge.
 */
open class SameSiteWebViewClient : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
        request.isForMainFrame && leavesSite(view, request.url)

    @Deprecated("Called below API 24 only")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean =
        leavesSite(view, Uri.parse(url))

    private fun leavesSite(view: WebView, url: Uri): Boolean {
        if (url.host != null && url.host == view.url?.let { Uri.parse(it).host }) return false
        // As the pages' own openBrowser does: if no app can handle it, the exception is only logged.
        try {
            view.context.startActivity(Intent(Intent.ACTION_VIEW, url))
        } catch (e: Exception) {
            Timber.e(e)
        }
        return true
    }
}
