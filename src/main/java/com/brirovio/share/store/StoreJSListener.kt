/*
 * Callbacks that the store page's script bridge uses to leave the store or reload it.
 */
package com.brirovio.share.store

import com.brirovio.share.webviewpages.BaseWebViewJSListener

interface StoreJSListener : BaseWebViewJSListener{
    fun backToHomeFromStoreJs()
    fun reload()
}
