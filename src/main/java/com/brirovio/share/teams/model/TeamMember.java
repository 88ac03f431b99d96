/*
 * Represents one user's membership in a team, with approval status, captain flags and display
 * details, and maps it to and from the MyTeamMembers greenDAO entity. Rows are identified by a
 * composite text key built from team id and user id, which setDataToDB and the single-member
 * delete look up. Static helpers query a team's members (optionally only approved ones, or ordered
 * by approval and role), delete rows by team, by member or by denied status, and write API lists
 * into the table. The subscription field lives only on the model; neither conversion carries it.
 */
package com.brirovio.share.teams.model;

import com.google.gson.annotations.SerializedName;
import com.brirovio.network.remotes.user.Subscription;
import com.brirovio.share.MyTeamMembers;
import com.brirovio.share.MyTeamMembersDao;
import com.brirovio.share.core.application.MainApplication;

import java.util.ArrayList;
import java.util.List;

public class TeamMember {

    /**
     * Values matched exactly against the approval column by the queries below, so spelling and
     * case must agree with the stored data.
     */
    public static final String APPROVED = "approved";
    public static final String WAITING = "waiting";
    public static final String DENIED = "denied";
    @SerializedName("team_id")
    private Long teamId;
    @SerializedName("user_id")
    private Long userId;
    @SerializedName("is_logout")
    Boolean isLogout;
    @SerializedName("is_captain")
    Boolean isCaptain;
    @SerializedName("is_vice_captain")
    Boolean isViceCaptain;
    @SerializedName("approval")
    String approval;
    @SerializedName("first_name")
    String firstName;
    @SerializedName("last_name")
    String lastName;
    @SerializedName("profile_picture")
    String profilePicture;

    @SerializedName("subscription")
    private Subscription subscription;

    public TeamMember() {

    }

    /**
     * Copies a stored row field by field; the table has no subscription, so that field stays null.
     */
    public TeamMember(MyTeamMembers m) {
        this.teamId = m.getTeam_id();
        this.userId = m.getUser_id();
        this.isLogout = m.getIs_logout();
        this.isCaptain = m.getIs_captain();
        this.isViceCaptain = m.getIs_vice_captain();
        this.approval = m.getApproval();
        this.firstName = m.getFirst_name();
        this.lastName = m.getLast_name();
        this.profilePicture = m.getProfile_picture();
    }


    public Long getTeamId() {
        return teamId;
    }

    public Long getUserId() {
        return userId;
    }

    public Boolean getLogout() {
        return isLogout;
    }

    public Boolean getCaptain() {
        return isCaptain;
    }

    public Boolean getViceCaptain() {
        return isViceCaptain;
    }

    public String getApproval() {
        return approval;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getProfilePicture() {
        return profilePicture;
    }

    public static List<MyTeamMembers> getAllTeamMembersInDB(long teamId) {
        return MainApplication.getInstance().getDbWrapper().getMyTeamMembersDao().queryBuilder().where(MyTeamMembersDao.Properties.Team_id.eq(teamId)).list();
    }

    /**
     * All of the team's rows, ordered by approval text descending, then by captain and
     * vice-captain flags, also descending. Descending text order puts "waiting" before "denied"
     * before "approved", so pending requests lead. Within each status, captains come before
     * vice-captains, who come before other members.
     */
    public static List<MyTeamMembers> sortUsingDesignation(long teamId) {
        return MainApplication.getInstance().getDbWrapper().getMyTeamMembersDao().queryBuilder()
                .where(MyTeamMembersDao.Properties.Team_id.eq(teamId))
                .orderDesc(MyTeamMembersDao.Properties.Approval)
                .orderDesc(MyTeamMembersDao.Properties.Is_captain)
                .orderDesc(MyTeamMembersDao.Properties.Is_vice_captain)
                .list();
    }

    /**
     * Same ordering restricted to approved rows. The approval sort then ties on every row, so only
     * the captain and vice-captain flags decide the order.
     */
    public static List<MyTeamMembers> sortApprovedMembersUsingDesignation(long teamId) {
        return MainApplication.getInstance().getDbWrapper().getMyTeamMembersDao().queryBuilder()
                .where(MyTeamMembersDao.Properties.Team_id.eq(teamId), MyTeamMembersDao.Properties.Approval.eq(APPROVED))
                .orderDesc(MyTeamMembersDao.Properties.Approval)
                .orderDesc(MyTeamMembersDao.Properties.Is_captain)
                .orderDesc(MyTeamMembersDao.Properties.Is_vice_captain)
                .list();
    }

    public static List<MyTeamMembers> getAllTeamMembersApprovedInDB(long teamId) {
        return MainApplication.getInstance().getDbWrapper().getMyTeamMembersDao().queryBuilder().where(MyTeamMembersDao.Properties.Team_id.eq(teamId), MyTeamMembersDao.Properties.Approval.eq(APPROVED)).list();
    }

    /**
     * Bulk-deletes every member row of one team, whatever its approval status.
     */
    public static void deleteTeamMembersinTeam(long currentTeamID) {
        MainApplication.getInstance().getDbWrapper().getMyTeamMembersDao().queryBuilder().where(MyTeamMembersDao.Properties.Team_id.eq(currentTeamID)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Matches on the separate team and user columns rather than on the composite key.
     */
    public static void deleteTeamMemberInTeam(long team_id, Long user_id) {
        MainApplication.getInstance().getDbWrapper().getMyTeamMembersDao().queryBuilder().where(MyTeamMembersDao.Properties.Team_id.eq(team_id), MyTeamMembersDao.Properties.User_id.eq(user_id)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Removes denied rows across all teams, not just one.
     */
    public static void deleteTeamMembersRejectedInDB() {
        MainApplication.getInstance().getDbWrapper().getMyTeamMembersDao().queryBuilder().where(MyTeamMembersDao.Properties.Approval.eq(DENIED)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Matches only on the composite key built from tm, so it removes that member's row whatever
     * its approval value. A null id becomes the text null in the key: team 42 with no user id
     * gives "42_null".
     */
    public static void deleteTeamMembersRejectedInDB(TeamMember tm) {
        MainApplication.getInstance().getDbWrapper().getMyTeamMembersDao().queryBuilder().where(MyTeamMembersDao.Properties.Teamid_userid.eq(tm.getTeamId() + "_" + tm.getUserId())).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Inserts the signed-in user as an approved captain of teamId, not vice-captain and with
     * is_logout false, taking name and picture from the app's user details. Uses plain insert, so
     * it adds a row rather than replacing one.
     */
    public static void addSelfAsMemberToTeam(long teamId) {
        MyTeamMembers my = new MyTeamMembers();
        my.setApproval(APPROVED);
        my.setIs_captain(true);
        my.setIs_logout(false);
        my.setIs_vice_captain(false);
        my.setTeam_id(teamId);
        my.setUser_id((long) MainApplication.getInstance().getUserID());
        my.setTeamid_userid(getTeamidUseridString(teamId, my.getUser_id()));
        my.setFirst_name(MainApplication.getInstance().getUserDetails().getFirstName());
        my.setLast_name(MainApplication.getInstance().getUserDetails().getLastName());
        my.setProfile_picture(MainApplication.getInstance().getUserDetails().getUserProfilePic());
        MainApplication.getInstance().getDbWrapper().getMyTeamMembersDao().insert(my);
    }

    /**
     * Builds the composite key: team 42 and user 7 give "42_7". Every write path and the keyed
     * delete use this exact format.
     */
    private static String getTeamidUseridString(long teamId, long userId) {
        return teamId + "_" + userId;
    }

    /**
     * Converts each member and writes the whole list with insert-or-replace in one transaction, so
     * rows with the same primary key are overwritten. An empty list writes nothing.
     */
    public static void setArrayToDb(ArrayList<TeamMember> members) {
        MyTeamMembersDao myTeamMembersDao = MainApplication.getInstance().getDbWrapper().getMyTeamMembersDao();
        ArrayList<MyTeamMembers> dbTeamMembers = new ArrayList<>();
        for (TeamMember teamMember: members) {
            dbTeamMembers.add(getTeamMemberOfDB(teamMember));
        }
        myTeamMembersDao.insertOrReplaceInTx(dbTeamMembers);
    }

    /**
     * Writes one member. If a row with the same composite key is stored, update is called with the
     * newly built entity; otherwise insertOrReplace adds it. The caller supplies the DAO, so
     * several calls can share one instance.
     */
    public static void setDataToDB(MyTeamMembersDao myTeamMembersDao, TeamMember teamMember) {
        MyTeamMembers dbTeamMember = getTeamMemberOfDB(teamMember);
        List<MyTeamMembers> storedMembers = myTeamMembersDao.queryBuilder().where(MyTeamMembersDao.Properties.Teamid_userid.eq(dbTeamMember.getTeamid_userid())).list();
        if (storedMembers.size() > 0) {
            myTeamMembersDao.update(dbTeamMember);
        } else {
            myTeamMembersDao.insertOrReplace(dbTeamMember);
        }
    }

    /**
     * Builds a new entity field by field from the model. Boxed values pass through as they are,
     * nulls included, and subscription is not copied.
     */
    private static MyTeamMembers getTeamMemberOfDB(TeamMember teamMember) {
        MyTeamMembers m = new MyTeamMembers();
        m.setTeamid_userid(getTeamidUseridString(teamMember.teamId, teamMember.getUserId()));
        m.setUser_id(teamMember.getUserId());
        m.setTeam_id(teamMember.getTeamId());
        m.setIs_vice_captain(teamMember.isViceCaptain);
        m.setIs_captain(teamMember.isCaptain);
        m.setApproval(teamMember.approval);
        m.setIs_logout(teamMember.isLogout);
        m.setFirst_name(teamMember.firstName);
        m.setLast_name(teamMember.lastName);
        m.setProfile_picture(teamMember.profilePicture);
        return m;
    }

    /**
     * Comma-joined field values for logging; nulls print as null and subscription is left out.
     */
    @Override
    public String toString() {
        return "TeamMember : " + teamId + "," + userId + "," + isLogout + "," + isCaptain + "," + isViceCaptain + "," + approval + "," + firstName + "," + lastName + "," + profilePicture;
    }

    public void setTeamId(Long teamId) {
        this.teamId = teamId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setLogout(Boolean logout) {
        isLogout = logout;
    }

    public void setCaptain(Boolean captain) {
        isCaptain = captain;
    }

    public void setViceCaptain(Boolean viceCaptain) {
        isViceCaptain = viceCaptain;
    }

    public void setApproval(String approval) {
        this.approval = approval;
    }

    /**
     * Set only from JSON or through setSubscription; it is never read from or written to the
     * table.
     */
    public Subscription getSubscription() {
        return subscription;
    }

    public void setSubscription(Subscription subscription) {
        this.subscription = subscription;
    }
}
