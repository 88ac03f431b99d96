/*
 * Gson form of one page of notifications from the server: the page size under limit and the
 * entries under results.
 */
package com.brirovio.share.notificationCenter.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NotificationList {

    @SerializedName("limit")
    int limit;

    @SerializedName("results")
    ArrayList<NotificationModel> notifications;

    public int getLimit() {
        return limit;
    }

    public ArrayList<NotificationModel> getNotifications() {
        return notifications;
    }
}
