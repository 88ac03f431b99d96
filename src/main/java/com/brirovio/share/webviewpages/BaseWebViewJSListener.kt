package com.brirovio.share.webviewpages

import com.brirovio.share.notification.model.DeepLinkNotificationData

/**
 * Implemented by web view fragments to receive deep-link requests from page JavaScript.
 */
interface BaseWebViewJSListener {

    /**
     * Deeplinks to a specific screen and the DeepLinkNotificationData contains the other data
     * @param screen - the screen to deep link to
     * @param deepLinkNotificationData - This Object contains the other data for the deep link
     */
    fun deepLink(screen: String?, actionScreen: String?, deepLinkNotificationData: DeepLinkNotificationData?)
}
