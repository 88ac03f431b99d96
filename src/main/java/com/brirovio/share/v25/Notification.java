/*
 * Holds one notification's values as ten nullable fields with plain getters and setters and no
 * logic of its own. NotificationDao builds instances with the ten-argument constructor and fills
 * or reads them through the accessors, using notification_id as the primary key. The boxed types
 * let null mark an absent value, kept apart from false or zero.
 */
package com.brirovio.share.v25;

public class Notification {

    /**
     * NotificationDao's table declares this key column NOT NULL, so it must be set before an
     * insert.
     */
    private String notification_id;

    private String notification_text;

    private String notification_deep_link;

    private String notification_image;

    private String notification_category;

    private String notification_type;

    private Long notification_time;

    /**
     * Has three states, null, true or false, which NotificationDao stores as NULL, 1 and 0.
     */
    private Boolean is_read;

    private Boolean is_sync;

    private String custom_data;

    /**
     * Leaves every field null; NotificationDao's in-place readEntity can then fill all ten from a
     * row.
     */
    public Notification() {
    }

    public Notification(String notification_id) {
        this.notification_id = notification_id;
    }

    /**
     * Parameter order is the column order NotificationDao reads in, so reordering parameters here
     * would silently swap same-typed values such as the text and the deep link.
     */
    public Notification(String notification_id, String notification_text,
            String notification_deep_link, String notification_image,
            String notification_category, String notification_type,
            Long notification_time, Boolean is_read, Boolean is_sync,
            String custom_data) {
        this.notification_id = notification_id;
        this.notification_text = notification_text;
        this.notification_deep_link = notification_deep_link;
        this.notification_image = notification_image;
        this.notification_category = notification_category;
        this.notification_type = notification_type;
        this.notification_time = notification_time;
        this.is_read = is_read;
        this.is_sync = is_sync;
        this.custom_data = custom_data;
    }

    public String getNotification_id() {
        return notification_id;
    }

    public void setNotification_id(String notification_id) {
        // The DAO reads the key from this field, so changing it changes which row key-based
        // operations refer to.
        this.notification_id = notification_id;
    }


    public String getNotification_text() {
        return notification_text;
    }

    public void setNotification_text(String notification_text) {
        this.notification_text = notification_text;
    }

    public String getNotification_deep_link() {
        return notification_deep_link;
    }

    public void setNotification_deep_link(String notification_deep_link) {
        this.notification_deep_link = notification_deep_link;
    }

    public String getNotification_image() {
        return notification_image;
    }

    public void setNotification_image(String notification_image) {
        this.notification_image = notification_image;
    }

    public String getNotification_category() {
        return notification_category;
    }

    public void setNotification_category(String notification_category) {
        this.notification_category = notification_category;
    }

    public String getNotification_type() {
        return notification_type;
    }

    public void setNotification_type(String notification_type) {
        this.notification_type = notification_type;
    }

    public Long getNotification_time() {
        return notification_time;
    }

    public void setNotification_time(Long notification_time) {
        this.notification_time = notification_time;
    }

    public Boolean getIs_read() {
        return is_read;
    }

    public void setIs_read(Boolean is_read) {
        this.is_read = is_read;
    }

    public Boolean getIs_sync() {
        return is_sync;
    }

    public void setIs_sync(Boolean is_sync) {
        this.is_sync = is_sync;
    }

    public String getCustom_data() {
        return custom_data;
    }

    public void setCustom_data(String custom_data) {
        this.custom_data = custom_data;
    }
}
