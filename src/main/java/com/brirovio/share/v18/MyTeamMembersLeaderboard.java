/*
 * A plain mutable record of one leaderboard row of the schema-18 snapshot. It has seven boxed or
 * String fields, an empty and an all-fields constructor, and a getter and setter for each field.
 * It has no logic, no validation and no links between fields.
 */
package com.brirovio.share.v18;

/**
 * Entity of the schema-18 snapshot, mapped to table "MY_TEAM_MEMBERS_LEADERBOARD" by this package's
 * MyTeamMembersLeaderboardDao (before MigrateV26ToV27 added SUBSCRIPTION).
 */
public class MyTeamMembersLeaderboard {

    /**
     * This is set on its own: nothing here builds it from team_id and user_id or checks that it
     * agrees with them.
     */
    private String teamid_userid;
    private Long team_id;
    private Long user_id;
    private String first_name;
    private String last_name;
    private String profile_picture;
    /**
     * Boxed like the ids, so null is a valid state distinct from zero.
     */
    private Long total_raised;

    /**
     * Leaves every field null until the setters fill them.
     */
    public MyTeamMembersLeaderboard() {
    }

    /**
     * Assigns each argument to the field of the same name, in order, with no checks, so null
     * arguments stay null.
     */
    public MyTeamMembersLeaderboard(String teamid_userid, Long team_id, Long user_id, String first_name, String last_name, String profile_picture, Long total_raised) {
        this.teamid_userid = teamid_userid;
        this.team_id = team_id;
        this.user_id = user_id;
        this.first_name = first_name;
        this.last_name = last_name;
        this.profile_picture = profile_picture;
        this.total_raised = total_raised;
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

    /**
     * Returns the boxed value, so unboxing the result to long throws NullPointerException when no
     * total was set.
     */
    public Long getTotal_raised() {
        return total_raised;
    }

    public void setTotal_raised(Long total_raised) {
        this.total_raised = total_raised;
    }
}
