/*
 * Plain entity for one COMMENT row. Every field is a boxed type, so any of them, the sync flag
 * included, can be null, and CommentDao then stores it as SQL NULL. It holds two identifiers: id
 * is the local autoincrement key set after insert, and comment_server_id is a separate value in
 * its own column.
 */
package com.brirovio.share;

/**
 * Entity mapped to table "COMMENT": a comment on a team post, kept until it is synced to the server.
 */
public class Comment {

    private Long id;
    private Long comment_post_id;
    private Long comment_team_id;
    private Long comment_by_user_id;
    private String comment_by_user_full_name;
    private String comment_profile_picture;
    private String comment_text;
    /**
     * Has three states: null, true or false. CommentDao stores them as NULL, 1 or 0, and reads any
     * nonzero value back as true.
     */
    private Boolean comment_sync_to_server;
    private Long comment_created_at;
    private Long comment_server_id;

    public Comment() {
    }

    /**
     * Argument order matches CommentDao's column order, which readEntity relies on when it passes
     * cursor values by position. Reordering the parameters would silently swap fields of the same
     * type, such as the Long ids.
     */
    public Comment(Long id, Long comment_post_id, Long comment_team_id, Long comment_by_user_id, String comment_by_user_full_name, String comment_profile_picture, String comment_text, Boolean comment_sync_to_server, Long comment_created_at, Long comment_server_id) {
        this.id = id;
        this.comment_post_id = comment_post_id;
        this.comment_team_id = comment_team_id;
        this.comment_by_user_id = comment_by_user_id;
        this.comment_by_user_full_name = comment_by_user_full_name;
        this.comment_profile_picture = comment_profile_picture;
        this.comment_text = comment_text;
        this.comment_sync_to_server = comment_sync_to_server;
        this.comment_created_at = comment_created_at;
        this.comment_server_id = comment_server_id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getComment_post_id() {
        return comment_post_id;
    }

    public void setComment_post_id(Long comment_post_id) {
        this.comment_post_id = comment_post_id;
    }

    public Long getComment_team_id() {
        return comment_team_id;
    }

    public void setComment_team_id(Long comment_team_id) {
        this.comment_team_id = comment_team_id;
    }

    public Long getComment_by_user_id() {
        return comment_by_user_id;
    }

    public void setComment_by_user_id(Long comment_by_user_id) {
        this.comment_by_user_id = comment_by_user_id;
    }

    public String getComment_by_user_full_name() {
        return comment_by_user_full_name;
    }

    public void setComment_by_user_full_name(String comment_by_user_full_name) {
        this.comment_by_user_full_name = comment_by_user_full_name;
    }

    public String getComment_profile_picture() {
        return comment_profile_picture;
    }

    public void setComment_profile_picture(String comment_profile_picture) {
        this.comment_profile_picture = comment_profile_picture;
    }

    public String getComment_text() {
        return comment_text;
    }

    public void setComment_text(String comment_text) {
        this.comment_text = comment_text;
    }

    public Boolean getComment_sync_to_server() {
        return comment_sync_to_server;
    }

    public void setComment_sync_to_server(Boolean comment_sync_to_server) {
        this.comment_sync_to_server = comment_sync_to_server;
    }

    public Long getComment_created_at() {
        return comment_created_at;
    }

    public void setComment_created_at(Long comment_created_at) {
        this.comment_created_at = comment_created_at;
    }

    public Long getComment_server_id() {
        return comment_server_id;
    }

    public void setComment_server_id(Long comment_server_id) {
        this.comment_server_id = comment_server_id;
    }
}
