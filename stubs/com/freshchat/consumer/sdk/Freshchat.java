// Stand-in for the Freshchat SDK (no registry here serves it): calls are accepted and nothing is sent; no chat or FAQ screen (the FAQs last asked for are kept).
package com.freshchat.consumer.sdk;

import android.content.Context;

import com.freshchat.consumer.sdk.exception.MethodNotAllowedException;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class Freshchat {

    private static Freshchat instance;

    private FreshchatUser user = new FreshchatUser();

    public static synchronized Freshchat getInstance(Context context) {
        if (instance == null) {
            instance = new Freshchat();
        }
        return instance;
    }

    public void init(FreshchatConfig config) {
    }

    public void setNotificationConfig(FreshchatNotificationConfig config) {
    }

    public static void setImageLoader(FreshchatImageLoader imageLoader) {
    }

    /** The options of the FAQs last asked for (their tags), what a FAQ screen would show; null before any. */
    public static FaqOptions lastFaqs;

    public static void showFAQs(Context context, FaqOptions options) {
        lastFaqs = options;
    }

    public static void showConversations(Context context) {
    }

    public static void trackEvent(Context context, String eventName, Map<String, Object> properties) {
    }

    /** No message comes from Freshchat here: there is no Freshchat server to send one. */
    public static boolean isFreshchatNotification(RemoteMessage message) {
        return false;
    }

    public static void handleFcmMessage(Context context, RemoteMessage message) {
    }

    public FreshchatUser getUser() {
        return user;
    }

    public void setUser(FreshchatUser user) throws MethodNotAllowedException {
        this.user = user;
    }

    public void setPushRegistrationToken(String token) {
    }

    /**
     * identifyUser does nothing here, so the restore id stays null; the SDK ties the user to
     * externalId and restores their conversations.
     */
    public void identifyUser(String externalId, String restoreId) throws MethodNotAllowedException {
    }

    public void setUserProperties(Map<String, String> properties) throws MethodNotAllowedException {
    }
}
