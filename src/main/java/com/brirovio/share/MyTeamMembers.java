/*
 * Plain data holder for one member row: a string key teamid_userid, team and user ids, three
 * Boolean flags, an approval string, and name, picture and subscription strings. It has no logic.
 * Values go in through the eleven-argument constructor or the setters and come back unchanged
 * through the getters.
 */
package com.brirovio.share;

/**
 * Entity mapped to table "MY_TEAM_MEMBERS" by MyTeamMembersDao: one member of one of the user's teams.
 */
public class MyTeamMembers {

    /**
     * Every field is a boxed or reference type, so any of them may be null, including the ids and
     * the three flags; callers that unbox a Long or Boolean getter must handle null first.
     */
    private String teamid_userid;
    private Long team_id;
    private Long user_id;
    private Boolean is_logout;
    private Boolean is_captain;
    private Boolean is_vice_captain;
    private String approval;
    private String first_name;
    private String last_name;
    private String profile_picture;
    private String subscription;

    /**
     * Leaves every field null until the setters are called.
     */
    public MyTeamMembers() {
    }

    /**
     * Parameters follow the field order exactly. Swapping two arguments of the same type, such as
     * team_id and user_id or two of the Boolean flags, compiles but stores the values in the wrong
     * fields.
     */
    public MyTeamMembers(String teamid_userid, Long team_id, Long user_id, Boolean is_logout, Boolean is_captain, Boolean is_vice_captain, String approval, String first_name, String last_name, String profile_picture, String subscription) {
        this.teamid_userid = teamid_userid;
        this.team_id = team_id;
        this.user_id = user_id;
        this.is_logout = is_logout;
        this.is_captain = is_captain;
        this.is_vice_captain = is_vice_captain;
        this.approval = approval;
        this.first_name = first_name;
        this.last_name = last_name;
        this.profile_picture = profile_picture;
        this.subscription = subscription;
    }

    public String getTeamid_userid() {
        return teamid_userid;
    }

    public void setTeamid_userid(String teamid_userid) {
        this.teamid_userid = teamid_userid;
    }

    public Long getTeam_id() {
        return team_id;
    }

    public void setTeam_id(Long team_id) {
        this.team_id = team_id;
    }

    public Long getUser_id() {
        return user_id;
    }

    public void setUser_id(Long user_id) {
        this.user_id = user_id;
    }

    /**
     * Returns the boxed value, which is null when never set; using it directly as an if condition
     * unboxes it and throws NullPointerException in that case.
     */
    public Boolean getIs_logout() {
        return is_logout;
    }

    public void setIs_logout(Boolean is_logout) {
        this.is_logout = is_logout;
    }

    public Boolean getIs_captain() {
        return is_captain;
    }

    public void setIs_captain(Boolean is_captain) {
        this.is_captain = is_captain;
    }

    public Boolean getIs_vice_captain() {
        return is_vice_captain;
    }

    public void setIs_vice_captain(Boolean is_vice_captain) {
        this.is_vice_captain = is_vice_captain;
    }

    public String getApproval() {
        return approval;
    }

    public void setApproval(String approval) {
        this.approval = approval;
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

    public String getProfile_picture() {
        return profile_picture;
    }

    public void setProfile_picture(String profile_picture) {
        this.profile_picture = profile_picture;
    }

    public String getSubscription() {
        return subscription;
    }

    public void setSubscription(String subscription) {
        this.subscription = subscription;
    }
}
