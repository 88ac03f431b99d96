/*
 * Holds one post's data in plain fields, with three constructors and a getter and setter per
 * field. No method has logic: each accessor reads or writes exactly one field directly.
 * post_team_id is a primitive long, so it defaults to 0 and can never be null. Every other
 * numeric, boolean and date field is boxed and may be null.
 */
package com.brirovio.share.v18;

public class Post {

    /**
     * Boxed, so it stays null until a value is assigned.
     */
    private Long id;
    private Long post_server_id;
    /**
     * Primitive: a new Post has 0 here, not null.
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
    private Integer posted_my_reaction_count;
    /**
     * Three states: null, true or false.
     */
    private Boolean is_active;
    /**
     * Date objects are mutable and stored by reference in both directions. Changing a Date after
     * passing it in or getting it out changes this Post.
     */
    private java.util.Date comment_created_at;
    private java.util.Date comment_updated_at;
    private String first_name;
    private String last_name;
    private String custom_data;

    /**
     * Leaves every field null except post_team_id, which is 0.
     */
    public Post() {
    }

    /**
     * Sets only id; the rest stay at their defaults.
     */
    public Post(Long id) {
        this.id = id;
    }

    /**
     * Arguments are positional and include many adjacent Strings. Swapping two of them still
     * compiles but stores values in the wrong fields.
     */
    public Post(Long id, Long post_server_id, long post_team_id, String post_heading, String post_image, String post_type, Long posted_by_user_id, String posted_by_user_full_name, String posted_by_user_social_thumb, String posted_by_user_profile_picture, Long posted_comment_count, Long posted_reaction_count, Integer posted_my_reaction_count, Boolean is_active, java.util.Date comment_created_at, java.util.Date comment_updated_at, String first_name, String last_name, String custom_data) {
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
        this.is_active = is_active;
        this.comment_created_at = comment_created_at;
        this.comment_updated_at = comment_updated_at;
        this.first_name = first_name;
        this.last_name = last_name;
        this.custom_data = custom_data;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getPost_server_id() {
        return post_server_id;
    }

    public void setPost_server_id(Long post_server_id) {
        this.post_server_id = post_server_id;
    }

    /**
     * Never null, unlike the other numeric getters.
     */
    public long getPost_team_id() {
        return post_team_id;
    }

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

    /**
     * Integer, unlike the Long comment and reaction counts.
     */
    public Integer getPosted_my_reaction_count() {
        return posted_my_reaction_count;
    }

    public void setPosted_my_reaction_count(Integer posted_my_reaction_count) {
        this.posted_my_reaction_count = posted_my_reaction_count;
    }

    /**
     * Unboxing the result into a boolean throws NullPointerException when the field is null.
     */
    public Boolean getIs_active() {
        return is_active;
    }

    public void setIs_active(Boolean is_active) {
        this.is_active = is_active;
    }

    /**
     * Returns the stored instance itself, not a copy.
     */
    public java.util.Date getComment_created_at() {
        return comment_created_at;
    }

    public void setComment_created_at(java.util.Date comment_created_at) {
        this.comment_created_at = comment_created_at;
    }

    public java.util.Date getComment_updated_at() {
        return comment_updated_at;
    }

    public void setComment_updated_at(java.util.Date comment_updated_at) {
        this.comment_updated_at = comment_updated_at;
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

    /**
     * Kept as an unparsed string; nothing in this class reads its contents.
     */
    public String getCustom_data() {
        return custom_data;
    }

    public void setCustom_data(String custom_data) {
        this.custom_data = custom_data;
    }

}
