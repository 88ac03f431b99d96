/*
 * Handles deep-link callbacks for web view screens by passing them to
 * MainActivity.backToHomeAndDeepLink on the UI thread.
 */
package com.brirovio.share.webviewpages

import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils
import com.brirovio.share.core.MainActivity
import com.brirovio.share.core.base.BaseFragment
import com.brirovio.share.notification.model.DeepLinkNotificationData

open class BaseWebViewFragment : BaseFragment(), BaseWebViewJSListener {

    override fun deepLink(
        screen: String?,
        actionScreen: String?,
        deepLinkNotificationData: DeepLinkNotificationData?
    ) {
        // If the fragment is not attached to a MainActivity, the as? cast gives null and the deep
        // link is dropped.
        ThreadUtils.runOnUiThread {
            (activity as? MainActivity)?.backToHomeAndDeepLink(
                screen,
                actionScreen,
                deepLinkNotificationData
            )
        }
    }

}
