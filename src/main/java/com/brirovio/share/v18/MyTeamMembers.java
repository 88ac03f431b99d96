/*
 * A plain data holder for one member's entry in a team: team and user ids, logout, captain and
 * vice-captain flags, approval text, name parts and a profile picture string. MyTeamMembersDao
 * reads and writes it through the getters, setters and the full constructor, and uses
 * teamid_userid as the row key.
 */
package com.brirovio.share.v18;

/**
 {
 "team_id": 49,
 "user_id": 6829,
 "is_logout": false,
 "is_captain": false,
 "is_vice_captain": true,
 "approval": "Approved",
 "first_name": "",
 "last_name": "",
 "profile_picture": ""
 },
 */


public class MyTeamMembers {

    /**
     * Primary key of the MY_TEAM_MEMBERS table; MyTeamMembersDao.hasKey treats an entity whose
     * value here is null as having no key.
     */
    private String teamid_userid;
    private Long team_id;
    private Long user_id;
    /**
     * The three Boolean flags stay nullable: the DAO stores true as 1, false as 0 and null as SQL
     * NULL, and reads NULL back as null.
     */
    private Boolean is_logout;
    private Boolean is_captain;
    private Boolean is_vice_captain;
    private String approval;
    private String first_name;
    private String last_name;
    private String profile_picture;
    /**
     * Parameter order matches the column order used by MyTeamMembersDao.readEntity (0 through 9),
     * so reordering parameters here silently shifts values into the wrong fields.
     */
    public MyTeamMembers(String teamid_userid, Long team_id, Long user_id,
            Boolean is_logout, Boolean is_captain, Boolean is_vice_captain,
            String approval, String first_name, String last_name,
            String profile_picture) {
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
    /**
     * Leaves every field null, including the key, until the setters fill it.
     */
    public MyTeamMembers() {
    }


    /**
     * Sets only the key; all other fields remain null.
     */
    public MyTeamMembers(String teamid_userid) {
        this.teamid_userid = teamid_userid;
    }
    public String getTeamid_userid() {
        return this.teamid_userid;
    }
    public void setTeamid_userid(String teamid_userid) {
        this.teamid_userid = teamid_userid;
    }
    public Long getTeam_id() {
        return this.team_id;
    }
    public void setTeam_id(Long team_id) {
        this.team_id = team_id;
    }
    public Long getUser_id() {
        return this.user_id;
    }
    public void setUser_id(Long user_id) {
        this.user_id = user_id;
    }
    public Boolean getIs_logout() {
        return this.is_logout;
    }
    public void setIs_logout(Boolean is_logout) {
        this.is_logout = is_logout;
    }
    public Boolean getIs_captain() {
        return this.is_captain;
    }
    public void setIs_captain(Boolean is_captain) {
        this.is_captain = is_captain;
    }
    public Boolean getIs_vice_captain() {
        return this.is_vice_captain;
    }
    public void setIs_vice_captain(Boolean is_vice_captain) {
        this.is_vice_captain = is_vice_captain;
    }
    public String getApproval() {
        return this.approval;
    }
    public void setApproval(String approval) {
        this.approval = approval;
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
    public String getProfile_picture() {
        return this.profile_picture;
    }
    public void setProfile_picture(String profile_picture) {
        this.profile_picture = profile_picture;
    }
}
