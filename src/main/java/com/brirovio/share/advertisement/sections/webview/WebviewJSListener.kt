/*
 * Callbacks that the web page's JavaScript bridge invokes on its hosting fragment.
 */
package com.brirovio.share.advertisement.sections.webview

import com.brirovio.share.webviewpages.BaseWebViewJSListener

interface WebviewJSListener : BaseWebViewJSListener {
    fun backToHomeFromJs()
    fun checkSubscriptionStatus()
    fun reload()
}
