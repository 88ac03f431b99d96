/*
 * Exposes to web pages one JavaScript-callable method that turns a screen, an action and optional
 * JSON into a deep-link object and passes it to the host listener.
 */
package com.brirovio.share.webviewpages;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.brirovio.share.notification.model.DeepLinkNotificationData;

/**
 * What every in-app web page (feed, store, super card) may call on its "Android" object: a deep
 * link into the app, handed to the page's fragment.
 */
public class BaseWebViewJsInterface {

    /**
     * Receives every deep link a page requests.
     */
    private final BaseWebViewJSListener listener;

    public BaseWebViewJsInterface(Context context, BaseWebViewJSListener listener) {
        this.listener = listener;
    }

    /**
     * Opens a screen of the app, as a notification's deep link does.
     * @param screen the screen to open (NotificationConsts.Screen)
     * @param actionScreen the screen's action, or null
     * @param data the deep link's other fields (DeepLinkNotificationData) as JSON, or null
     */
    @JavascriptInterface
    public void deepLink(String screen, String actionScreen, String data) {
        // Null or empty data yields an object built from the screen alone. Otherwise the JSON is
        // parsed by Gson, which throws on malformed input.
        DeepLinkNotificationData deepLinkData = data == null || data.isEmpty()
                ? new DeepLinkNotificationData(screen)
                : new Gson().fromJson(data, DeepLinkNotificationData.class);
        // JavascriptInterface methods run on the WebView's background bridge thread, not the main
        // thread, so the listener is called there.
        listener.deepLink(screen, actionScreen, deepLinkData);
    }
}
