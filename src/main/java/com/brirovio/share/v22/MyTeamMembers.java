/*
 * Holds one team member's row as a plain mutable bean: a string key, team and user ids, three
 * Boolean flags, an approval string, a first and last name and a picture string. No field is
 * checked or defaulted, so any of them may be null. MyTeamMembersDao builds instances through the
 * ten-argument constructor when reading rows, refreshes them through the setters, and writes them
 * through the getters.
 */
package com.brirovio.share.v22;

public class MyTeamMembers {
    /**
     * MyTeamMembersDao uses this value as the primary key and hands it back unchanged after an
     * insert, so it must be set before the row is stored.
     */
    private String teamid_userid;

    private Long team_id;
    private Long user_id;
    /**
     * Boxed Boolean keeps "unknown" apart from false; the DAO writes null as SQL NULL and true or
     * false as 1 or 0.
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
     * The DAO passes cursor columns 0 to 9 by position in exactly this order, so swapping two
     * parameters of the same type, such as is_captain and is_vice_captain, would compile but
     * silently swap their values.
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
