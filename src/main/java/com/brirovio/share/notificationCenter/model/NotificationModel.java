/*
 * Holds one notification as Gson reads it from the server and converts it into the database
 * entity. getDBObject copies the fields into a Notification in declaration order, passes the
 * literal true after the read flag, and flattens customData into a JSON string through its
 * toString. The view model later parses that string back into CustomData to pick the screen a deep
 * link opens.
 */
package com.brirovio.share.notificationCenter.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.brirovio.share.Notification;

public class NotificationModel {

    @SerializedName("notification_id")
    String notificationId;

    @SerializedName("notification_text")
    String notificationText;

    @SerializedName("notification_deep_link")
    String notificationDeepLink;

    @SerializedName("notification_image")
    String notificationImage;

    @SerializedName("notification_category")
    String notificationCategory;

    @SerializedName("notification_type")
    String notificationType;

    @SerializedName("notification_time")
    long notificationTime;

    @SerializedName("is_read")
    boolean isRead;

    @SerializedName("custom_data")
    CustomData customData;

    /**
     * customData must be present, because its toString supplies the stored JSON column.
     */
    public Notification getDBObject() {
        return new Notification(
                notificationId,
                notificationText,
                notificationDeepLink,
                notificationImage,
                notificationCategory,
                notificationType,
                notificationTime,
                isRead,
                true,
                customData.toString());
    }

    /**
     * The view model turns it back from the stored JSON with Gson.
     */
    public static class CustomData {

        @SerializedName("is_captain")
        private boolean isCaptain;
        @SerializedName("team_id")
        private long teamId;
        @SerializedName("post_id")
        private long post_id;
        @SerializedName("post_type")
        private String postType;
        @SerializedName("feed_id")
        private int feedId;

        public boolean isCaptain() {
            return isCaptain;
        }

        public long getTeamId() {
            return teamId;
        }

        public long getPost_id() {
            return post_id;
        }

        public String getPostType() {
            return postType;
        }

        public int getFeedId() {
            return feedId;
        }

        public void setTeamId(long teamId) {
            this.teamId = teamId;
        }

        public void setPost_id(long post_id) {
            this.post_id = post_id;
        }

        public void setPostType(String postType) {
            this.postType = postType;
        }

        public void setCaptain(boolean captain) {
            isCaptain = captain;
        }

        public void setFeedId(int feedId) {
            this.feedId = feedId;
        }

        /**
         * A fresh Gson writes the same serialized names that getCustomData reads back (is_captain,
         * team_id, post_id, post_type, feed_id). Primitive fields left at their defaults still
         * appear, e.g. team_id 0, while a null postType is left out.
         */
        @Override
        public String toString() {
            Gson gson = new Gson();
            return gson.toJson(this);
        }

    }
}
