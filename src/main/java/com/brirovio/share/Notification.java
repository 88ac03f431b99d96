/*
 * Holds one notification's data as nullable fields, with a getter and a setter for each and no
 * other logic. An object can be created empty, with only notification_id, or with all ten values
 * in field order. Any field not given stays null.
 */
package com.brirovio.share;

public class Notification {

    private String notification_id;
    private String notification_text;
    private String notification_deep_link;
    private String notification_image;
    private String notification_category;
    private String notification_type;
    /**
     * A Long, so it can be null when no time is set. No unit is fixed here.
     */
    private Long notification_time;
    /**
     * This flag and is_sync are Boolean wrappers, so each can be null as well as true or false.
     * Check for null before unboxing to boolean.
     */
    private Boolean is_read;
    private Boolean is_sync;
    private String custom_data;

    public Notification() {
    }

    /**
     * Sets only notification_id. All other fields stay null until they are set.
     */
    public Notification(String notification_id) {
        this.notification_id = notification_id;
    }

    /**
     * Arguments follow the field declaration order. Seven of the ten parameters are Strings, so
     * swapping two of them still compiles and silently stores values in the wrong fields.
     */
    public Notification(String notification_id, String notification_text, String notification_deep_link, String notification_image, String notification_category, String notification_type, Long notification_time, Boolean is_read, Boolean is_sync, String custom_data) {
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
        return this.notification_id;
    }

    public void setNotification_id(String notification_id) {
        this.notification_id = notification_id;
    }

    public String getNotification_text() {
        return this.notification_text;
    }

    public void setNotification_text(String notification_text) {
        this.notification_text = notification_text;
    }

    public String getNotification_deep_link() {
        return this.notification_deep_link;
    }

    public void setNotification_deep_link(String notification_deep_link) {
        this.notification_deep_link = notification_deep_link;
    }

    public String getNotification_image() {
        return this.notification_image;
    }

    public void setNotification_image(String notification_image) {
        this.notification_image = notification_image;
    }

    public String getNotification_category() {
        return this.notification_category;
    }

    public void setNotification_category(String notification_category) {
        this.notification_category = notification_category;
    }

    public String getNotification_type() {
        return this.notification_type;
    }

    public void setNotification_type(String notification_type) {
        this.notification_type = notification_type;
    }

    public Long getNotification_time() {
        return this.notification_time;
    }

    public void setNotification_time(Long notification_time) {
        this.notification_time = notification_time;
    }

    /**
     * Returns the stored wrapper as it is, which may be null. Unboxing a null straight into a
     * boolean throws NullPointerException.
     */
    public Boolean getIs_read() {
        return this.is_read;
    }

    public void setIs_read(Boolean is_read) {
        this.is_read = is_read;
    }

    public Boolean getIs_sync() {
        return this.is_sync;
    }

    public void setIs_sync(Boolean is_sync) {
        this.is_sync = is_sync;
    }

    public String getCustom_data() {
        return this.custom_data;
    }

    public void setCustom_data(String custom_data) {
        this.custom_data = custom_data;
    }

}
