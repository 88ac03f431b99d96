/*
 * Holds one team-membership row: a string key, the team and user numeric ids, three nullable
 * flags, an approval string, and the member's names and picture string. MyTeamMembersDao persists
 * it by reading and writing every field through the getters, the setters and the ten-argument
 * constructor. Each field therefore maps to one column of MY_TEAM_MEMBERS.
 */
package com.brirovio.share.v26;

public class MyTeamMembers {

    /**
     * Primary key of the row. The DAO treats an entity whose value here is null as having no key,
     * and updateKeyAfterInsert returns this value instead of a generated row id.
     */
    private String teamid_userid;

    private Long team_id;

    private Long user_id;

    /**
     * The three Boolean flags stay nullable: a null is stored as SQL NULL and read back as null,
     * not as false.
     */
    private Boolean is_logout;

    private Boolean is_captain;

    private Boolean is_vice_captain;

    private String approval;

    private String first_name;

    private String last_name;

    private String profile_picture;

    public MyTeamMembers() {
    }

    /**
     * Sets only the key and leaves every other field null.
     */
    public MyTeamMembers(String teamid_userid) {
        this.teamid_userid = teamid_userid;
    }

    /**
     * The parameter order matches the column indexes 0 to 9 that MyTeamMembersDao.readEntity
     * passes in.
     */
    public MyTeamMembers(String teamid_userid, Long team_id, Long user_id, Boolean is_logout, Boolean is_captain, Boolean is_vice_captain, String approval, String first_name, String last_name, String profile_picture) {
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
}
