/*
 * Holds one post row as a mutable bean whose twenty fields PostDao writes to and reads from the
 * POST table by fixed column position. Every field except post_team_id is a wrapper type, so it
 * can be null, and PostDao stores a null as SQL NULL and reads NULL back as null. post_team_id is
 * a primitive long that always has a value, 0 by default. Booleans and dates are kept here as Java
 * objects; PostDao turns them into integers only when binding.
 */
package com.brirovio.share.v24;

public class Post {

    /**
     * Primary key held as a nullable Long: it is null until PostDao.updateKeyAfterInsert copies
     * the generated row id into it, and PostDao.hasKey reports false while it is null.
     */
    private Long id;
    private Long post_server_id;
    /**
     * The only primitive field, matching the only NOT NULL column; it cannot express "unset", so a
     * Post built with the no-argument constructor carries team id 0.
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
     * Unlike the other counters this is an Integer, so PostDao binds it widened to a long and
     * reads it back with getInt.
     */
    private Integer posted_my_reaction_count;
    /**
     * Tri-state flag: true and false are stored as 1 and 0, and null stays NULL in the table
     * rather than becoming false.
     */
    private Boolean posted_my_reaction_sync;
    /**
     * Tri-state in the same way: null means the column holds NULL, which is distinct from false
     * (0).
     */
    private Boolean is_active;
    /**
     * Stored by PostDao as epoch milliseconds from getTime(), so only millisecond precision
     * survives a round trip.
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
     * Sets only the key, leaving the other fields as the no-argument constructor does.
     */
    public Post(Long id) {
        this.id = id;
    }

    /**
     * Parameters follow column indexes 0 to 19 exactly, because PostDao.readEntity passes cursor
     * values positionally; reordering them here without changing readEntity would silently put
     * values into the wrong fields.
     */
    public Post(Long id, Long post_server_id, long post_team_id, String post_heading, String post_image, String post_type, Long posted_by_user_id, String posted_by_user_full_name, String posted_by_user_social_thumb, String posted_by_user_profile_picture, Long posted_comment_count, Long posted_reaction_count, Integer posted_my_reaction_count, Boolean posted_my_reaction_sync, Boolean is_active, java.util.Date post_created_at, java.util.Date post_updated_at, String first_name, String last_name, String custom_data) {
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
        return id;
    }

    /**
     * Also called by PostDao after an insert, so a value set here before insert is replaced by the
     * row id SQLite returns.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public Long getPost_server_id() {
        return post_server_id;
    }

    public void setPost_server_id(Long post_server_id) {
        this.post_server_id = post_server_id;
    }

    public long getPost_team_id() {
        return post_team_id;
    }

    /**
     * Takes a primitive, so a caller holding a null Long would get a NullPointerException on
     * unboxing before this runs.
     */
    public void setPost_team_id(long post_team_id) {
        this.post_team_id = post_team_id;
    }

    public String getPost_heading() {
        return post_heading;
    }

    public void setPost_heading(String post_heading) {
        this.post_heading = post_heading;
    }

    public String getPost_image() {
        return post_image;
    }

    public void setPost_image(String post_image) {
        this.post_image = post_image;
    }

    public String getPost_type() {
        return post_type;
    }

    public void setPost_type(String post_type) {
        this.post_type = post_type;
    }

    public Long getPosted_by_user_id() {
        return posted_by_user_id;
    }

    public void setPosted_by_user_id(Long posted_by_user_id) {
        this.posted_by_user_id = posted_by_user_id;
    }

    public String getPosted_by_user_full_name() {
        return posted_by_user_full_name;
    }

    public void setPosted_by_user_full_name(String posted_by_user_full_name) {
        this.posted_by_user_full_name = posted_by_user_full_name;
    }

    public String getPosted_by_user_social_thumb() {
        return posted_by_user_social_thumb;
    }

    public void setPosted_by_user_social_thumb(String posted_by_user_social_thumb) {
        this.posted_by_user_social_thumb = posted_by_user_social_thumb;
    }

    public String getPosted_by_user_profile_picture() {
        return posted_by_user_profile_picture;
    }

    public void setPosted_by_user_profile_picture(String posted_by_user_profile_picture) {
        this.posted_by_user_profile_picture = posted_by_user_profile_picture;
    }

    public Long getPosted_comment_count() {
        return posted_comment_count;
    }

    public void setPosted_comment_count(Long posted_comment_count) {
        this.posted_comment_count = posted_comment_count;
    }

    public Long getPosted_reaction_count() {
        return posted_reaction_count;
    }

    public void setPosted_reaction_count(Long posted_reaction_count) {
        this.posted_reaction_count = posted_reaction_count;
    }

    public Integer getPosted_my_reaction_count() {
        return posted_my_reaction_count;
    }

    public void setPosted_my_reaction_count(Integer posted_my_reaction_count) {
        this.posted_my_reaction_count = posted_my_reaction_count;
    }

    public Boolean getPosted_my_reaction_sync() {
        return posted_my_reaction_sync;
    }

    public void setPosted_my_reaction_sync(Boolean posted_my_reaction_sync) {
        this.posted_my_reaction_sync = posted_my_reaction_sync;
    }

    public Boolean getIs_active() {
        return is_active;
    }

    public void setIs_active(Boolean is_active) {
        this.is_active = is_active;
    }

    public java.util.Date getPost_created_at() {
        // Returns the same Date instance held by the entity, so changing it through the caller
        // changes this post too.
        return post_created_at;
    }

    public void setPost_created_at(java.util.Date post_created_at) {
        // Keeps the passed reference itself; later changes to that Date object show up in this
        // entity.
        this.post_created_at = post_created_at;
    }

    public java.util.Date getPost_updated_at() {
        return post_updated_at;
    }

    public void setPost_updated_at(java.util.Date post_updated_at) {
        this.post_updated_at = post_updated_at;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public String getCustom_data() {
        return custom_data;
    }

    public void setCustom_data(String custom_data) {
        // Stored verbatim as TEXT; no parsing or validation happens here or in PostDao.
        this.custom_data = custom_data;
    }

}
