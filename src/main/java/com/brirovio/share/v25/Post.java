/*
 * Holds one post as plain mutable fields that are read and written only through getters and
 * setters. PostDao maps each field, in declaration order, to a column of the POST table and back.
 * It stores the Boolean fields as 1 or 0 and the Date fields as epoch milliseconds, and a null
 * field becomes SQL NULL. Every field is a nullable wrapper except post_team_id, which is a
 * primitive long, so a fresh Post starts with null everywhere and 0 there.
 */
package com.brirovio.share.v25;

import java.util.Date;

public class Post {

    /**
     * Local row key. It stays null until PostDao.updateKeyAfterInsert copies the generated row id
     * into it, and PostDao.hasKey treats null as "no key yet".
     */
    private Long id;

    /**
     * Only id serves as the key: PostDao never uses this value to find or update a row, so two
     * posts may share it as far as this code is concerned.
     */
    private Long post_server_id;
    /**
     * Primitive, so it can never be null. The constructors without it leave 0 here, and the
     * matching column is declared NOT NULL.
     */
    private long post_team_id;
    private String post_heading;
    private String post_image;
    private String post_type;
    private Long posted_by_user_id;
    private String posted_by_user_full_name;
    private String posted_by_user_social_thumb;
    private String posted_by_user_profile_picture;
    private Long posted_comment_count;
    private Long posted_reaction_count;
    /**
     * An Integer rather than a Long. PostDao reads it back with getInt, so only values that fit in
     * 32 bits survive a round trip.
     */
    private Integer posted_my_reaction_count;
    /**
     * Three states: true, false or null. The database keeps them as 1, 0 or NULL, and on reading
     * any nonzero value becomes true.
     */
    private Boolean posted_my_reaction_sync;
    private Boolean is_active;
    /**
     * Stored as the Date's millisecond value. Each read from the database builds a new Date, so
     * identity is not kept across a save and load.
     */
    private java.util.Date post_created_at;
    private java.util.Date post_updated_at;
    private String first_name;
    private String last_name;
    private String custom_data;

    /**
     * Leaves every reference field null and post_team_id at 0.
     */
    public Post() {
    }

    /**
     * Sets only the key, so every other field keeps its default as in the no-argument constructor.
     */
    public Post(Long id) {
        this.id = id;
    }

    /**
     * Parameters follow the column order 0 to 19 of PostDao.Properties. PostDao.readEntity passes
     * cursor values positionally in that order, so reordering or adding a parameter must be
     * mirrored there, or values land in the wrong fields.
     */
    public Post(Long id, Long post_server_id, long post_team_id, String post_heading, String post_image, String post_type, Long posted_by_user_id, String posted_by_user_full_name, String posted_by_user_social_thumb, String posted_by_user_profile_picture, Long posted_comment_count, Long posted_reaction_count, Integer posted_my_reaction_count, Boolean posted_my_reaction_sync, Boolean is_active, Date post_created_at, Date post_updated_at, String first_name, String last_name, String custom_data) {
        this.id = id;
        this.post_server_id = post_server_id;
        this.post_team_id = post_team_id;
        this.post_heading = post_heading;
        this.post_image = post_image;
        this.post_type = post_type;
        this.posted_by_user_id = posted_by_user_id;
        this.posted_by_user_full_name = posted_by_user_full_name;
        this.posted_by_user_social_thumb = posted_by_user_social_thumb;
        this.posted_by_user_profile_picture = posted_by_user_profile_picture;
        this.posted_comment_count = posted_comment_count;
        this.posted_reaction_count = posted_reaction_count;
        this.posted_my_reaction_count = posted_my_reaction_count;
        this.posted_my_reaction_sync = posted_my_reaction_sync;
        this.is_active = is_active;
        this.post_created_at = post_created_at;
        this.post_updated_at = post_updated_at;
        this.first_name = first_name;
        this.last_name = last_name;
        this.custom_data = custom_data;
    }

    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }

    public Long getPost_server_id() {
        return this.post_server_id;
    }
    public void setPost_server_id(Long post_server_id) {
        this.post_server_id = post_server_id;
    }

    public long getPost_team_id() {
        return this.post_team_id;
    }
    public void setPost_team_id(long post_team_id) {
        this.post_team_id = post_team_id;
    }

    public String getPost_heading() {
        return this.post_heading;
    }
    public void setPost_heading(String post_heading) {
        this.post_heading = post_heading;
    }

    public String getPost_image() {
        return this.post_image;
    }
    public void setPost_image(String post_image) {
        this.post_image = post_image;
    }

    public String getPost_type() {
        return this.post_type;
    }
    public void setPost_type(String post_type) {
        this.post_type = post_type;
    }

    public Long getPosted_by_user_id() {
        return this.posted_by_user_id;
    }
    public void setPosted_by_user_id(Long posted_by_user_id) {
        this.posted_by_user_id = posted_by_user_id;
    }

    public String getPosted_by_user_full_name() {
        return this.posted_by_user_full_name;
    }
    public void setPosted_by_user_full_name(String posted_by_user_full_name) {
        this.posted_by_user_full_name = posted_by_user_full_name;
    }

    public String getPosted_by_user_social_thumb() {
        return this.posted_by_user_social_thumb;
    }
    public void setPosted_by_user_social_thumb(String posted_by_user_social_thumb) {
        this.posted_by_user_social_thumb = posted_by_user_social_thumb;
    }

    public String getPosted_by_user_profile_picture() {
        return this.posted_by_user_profile_picture;
    }
    public void setPosted_by_user_profile_picture(
            String posted_by_user_profile_picture) {
        this.posted_by_user_profile_picture = posted_by_user_profile_picture;
    }

    public Long getPosted_comment_count() {
        return this.posted_comment_count;
    }
    public void setPosted_comment_count(Long posted_comment_count) {
        this.posted_comment_count = posted_comment_count;
    }

    public Long getPosted_reaction_count() {
        return this.posted_reaction_count;
    }
    public void setPosted_reaction_count(Long posted_reaction_count) {
        this.posted_reaction_count = posted_reaction_count;
    }

    public Integer getPosted_my_reaction_count() {
        return this.posted_my_reaction_count;
    }
    public void setPosted_my_reaction_count(Integer posted_my_reaction_count) {
        this.posted_my_reaction_count = posted_my_reaction_count;
    }

    public Boolean getPosted_my_reaction_sync() {
        return this.posted_my_reaction_sync;
    }
    public void setPosted_my_reaction_sync(Boolean posted_my_reaction_sync) {
        this.posted_my_reaction_sync = posted_my_reaction_sync;
    }

    public Boolean getIs_active() {
        return this.is_active;
    }
    public void setIs_active(Boolean is_active) {
        this.is_active = is_active;
    }

    /**
     * Returns the held Date itself. A caller that mutates it changes this post's creation time
     * without going through the setter.
     */
    public java.util.Date getPost_created_at() {
        return this.post_created_at;
    }
    /**
     * Stores the given reference, so later changes to that Date object by the caller show up in
     * this post.
     */
    public void setPost_created_at(java.util.Date post_created_at) {
        this.post_created_at = post_created_at;
    }

    public java.util.Date getPost_updated_at() {
        return this.post_updated_at;
    }
    public void setPost_updated_at(java.util.Date post_updated_at) {
        this.post_updated_at = post_updated_at;
    }

    public String getFirst_name() {
        return this.first_name;
    }
    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getLast_name() {
        return this.last_name;
    }
    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public String getCustom_data() {
        return this.custom_data;
    }
    /**
     * Kept as opaque text. Nothing here parses or validates it, and it is saved and loaded
     * unchanged as a TEXT column.
     */
    public void setCustom_data(String custom_data) {
        this.custom_data = custom_data;
    }

}
