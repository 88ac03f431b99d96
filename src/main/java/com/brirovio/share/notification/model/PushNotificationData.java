/*
 * Bundles what is needed to show one push notification: title, text, image bitmap, redirection
 * URL, deep-link data, channel id and notification id, all set through one constructor. Title,
 * text, bitmap and notification id can be replaced later. The URL, deep-link data, channel id and
 * preferences manager have no setters, so they are fixed after construction. isChannelEnabled uses
 * the stored SharedPrefsManager to read per-channel preference flags.
 */
package com.brirovio.share.notification.model;

import android.graphics.Bitmap;

import com.brirovio.share.core.SharedPrefsManager;

public class PushNotificationData {

    private String contentTitle;
    private String contentText;
    /**
     * Despite its name, this field holds a Bitmap object, exposed through getBitmap and setBitmap.
     */
    private Bitmap imageUrl;
    private DeepLinkNotificationData deeplinkData;
    private String redirectionUrl;
    private int notificationId;
    /**
     * Only isChannelEnabled reads this. It must be non-null whenever that method is asked about
     * one of its six listed channel ids.
     */
    private SharedPrefsManager sharedPrefsManager;

    private String channelId;


    /**
     * Argument order differs from field order: the bitmap comes before redirectionUrl, and
     * deeplinkData comes before channelId. Positional callers must follow this signature exactly.
     */
    public PushNotificationData(String contentTitle, String contentText, Bitmap imageUrl,String redirectionUrl, DeepLinkNotificationData deeplinkData, String channelId, int notificationId, SharedPrefsManager sharedPrefsManager) {
        this.contentTitle = contentTitle;
        this.contentText = contentText;
        this.imageUrl = imageUrl;
        this.redirectionUrl = redirectionUrl;
        this.deeplinkData = deeplinkData;
        this.channelId = channelId;
        this.notificationId = notificationId;
        this.sharedPrefsManager = sharedPrefsManager;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public String getContentText() {
        return contentText;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public Bitmap getBitmap() {
        return imageUrl;
    }

    public void setBitmap(Bitmap imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getRedirectionUrl() {
        return redirectionUrl;
    }

    public DeepLinkNotificationData getDeeplinkData() {
        return deeplinkData;
    }

    public String getChannelId() {
        return channelId;
    }

    public int getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(int notificationId) {
        this.notificationId = notificationId;
    }

    /**
     * Checks the argument, not the stored channelId field, so callers pass the id explicitly, for
     * example isChannelEnabled(getChannelId()). A null argument throws NullPointerException from
     * the String switch.
     */
    public boolean isChannelEnabled(String channelId){
        switch (channelId){
            case "COMMENTS_ID":
                // Each listed case reads one preference key, passing true alongside it.
                return sharedPrefsManager.getBoolean("pref_comments_channel_state", true);

            case "CLAPS_ID":
                return sharedPrefsManager.getBoolean("pref_claps_channel_state", true);

            case "NEW_FEED_ID":
                return sharedPrefsManager.getBoolean("pref_new_feed_channel_state", true);

            // The id and key names differ here: TEAM_ACTIVITIES_ID reads
            // "pref_team_request_channel_state".
            case "TEAM_ACTIVITIES_ID":
                return sharedPrefsManager.getBoolean("pref_team_request_channel_state", true);

            case "FRIENDS_ACTIVITIES_ID":
                return sharedPrefsManager.getBoolean("pref_friends_activity_channel_state", true);

            case "LEAGUE_UPDATES_ID":
                return sharedPrefsManager.getBoolean("pref_league_updates_channel_state", true);

            // Any other id, such as a misspelled one, returns true without touching preferences,
            // so unknown channels are treated as enabled.
            default:
                return true;
        }
    }
}
