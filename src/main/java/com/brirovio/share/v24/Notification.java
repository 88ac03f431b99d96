/*
 * Plain holder for one notification record: a text id, several text fields, a time as a Long, two
 * Boolean flags and a custom_data string, with no logic of its own. NotificationDao reads and
 * writes it field by field, and because every field is a reference type, each can be null, which
 * the DAO stores as SQL NULL.
 */
package com.brirovio.share.v24;

public class Notification {
    /**
     * Primary key of the NOTIFICATION table; the DAO treats a null id as an entity with no key.
     */
    private String notification_id;
    private String notification_text;
    private String notification_deep_link;
    private String notification_image;
    private String notification_category;
    private String notification_type;
    /**
     * Stored in an INTEGER column; nothing here fixes its unit.
     */
    private Long notification_time;
    /**
     * Persisted as 1 or 0; null is kept as NULL, which stays distinct from false.
     */
    private Boolean is_read;
    private Boolean is_sync;
    private String custom_data;

    /**
     * Leaves every field null.
     */
    public Notification() {
    }

    /**
     * Sets only the id; the other nine fields stay null until their setters run.
     */
    public Notification(String notification_id) {
        this.notification_id = notification_id;
    }

    /**
     * The argument order matches the table's column order, which NotificationDao.readEntity relies
     * on when it passes columns offset+0 to offset+9 positionally.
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
        return notification_id;
    }

    public void setNotification_id(String notification_id) {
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
