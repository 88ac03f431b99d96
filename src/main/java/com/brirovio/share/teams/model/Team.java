/*
 * Holds one team's profile, captain details and summary totals, and moves that data between JSON
 * (through the SerializedName keys), the local greenDAO team table, Android Parcels and Java
 * serialization. The DB constructor and addTeamToDB translate between this model and the DB entity
 * of the same simple name, whose column names differ in places, such as team_logo for teamImage
 * and team_walks_n_runs for teamTotalWorkouts. Static helpers read, upsert and delete team rows
 * through the application's shared DB wrapper. deleteTeam also clears the team's posts, comments
 * and leaderboard rows, and the "team" shared-preferences entry that getTeam fills. compareTo
 * orders teams newest createdAt first.
 */
package com.brirovio.share.teams.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.brirovio.share.CommentDao;
import com.brirovio.share.MyTeamMembersLeaderboardDao;
import com.brirovio.share.PostDao;
import com.brirovio.share.TeamDao;
import com.brirovio.share.core.SharedPrefsManager;
import com.brirovio.share.core.application.MainApplication;
import com.brirovio.share.core.base.UnObfuscable;
import com.brirovio.share.utils.DateUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Team model shared by the Gson API layer, the greenDAO table (com.brirovio.share.Team) and
 * Parcel/Serializable transport. A field added here must also be added to the DB constructor,
 * addTeamToDB, the Parcel constructor and writeToParcel.
 */
public class Team implements UnObfuscable, Serializable, Parcelable, Comparable<Team> {

    @SerializedName("team_name")
    String teamName;
    @SerializedName("team_code")
    String teamCode;
    @SerializedName("team_captain")
    String teamCaptain;
    @SerializedName("team_captain_email_id")
    String teamCaptainEmailId;
    @SerializedName("impactleague_id")
    long teamLeagueId;
    @SerializedName("invisible")
    boolean invisible;
    @SerializedName("team_captain_phone")
    String teamCaptainPhone;
    /**
     * Stored in the DB column team_logo, not under a name matching this field.
     */
    @SerializedName("team_logo")
    String teamImage;
    @SerializedName("team_description")
    String teamDescription;
    @SerializedName("is_active")
    boolean isActive;
    @SerializedName("team_type")
    String teamType;
    @SerializedName("team_tag")
    String teamTag;
    @SerializedName("team_max_size")
    int teamMaxSize;
    @SerializedName("team_captain_id")
    long captainUserId;
    /**
     * Kept as the raw API string; only createdAt is ever parsed, in compareTo.
     */
    @SerializedName("updatedAt")
    String updatedAt;
    @SerializedName("createdAt")
    String createdAt;
    @SerializedName("invite_link")
    String inviteLink;
    @SerializedName("team_id")
    long teamId;
    @SerializedName("is_captain")
    boolean isCaptain;
    @SerializedName("is_vice_captain")
    boolean is_vice_captain;
    @SerializedName("team_total_members")
    int teamTotalMembers;
    /**
     * JSON team_total_workouts is stored in the DB column team_walks_n_runs, and team_total_raised
     * below in team_impact_so_far.
     */
    @SerializedName("team_total_workouts")
    long teamTotalWorkouts;
    @SerializedName("team_total_raised")
    long teamTotalRaised;
    /**
     * No SerializedName, so Gson matches this and teamTotalSteps by their Java field names; in the
     * DB they live in team_distance and team_steps.
     */
    long teamTotalDistance;
    long teamTotalSteps;

    /**
     * Copies a stored row into a model. The four Boolean columns are boxed and may be null; a null
     * is skipped, which leaves the field at false instead of unboxing it. Summary totals come from
     * differently named columns, the same ones addTeamToDB writes.
     */
    public Team(com.brirovio.share.Team dbObject) {
        this.teamName = dbObject.getTeam_name();
        this.teamCode = dbObject.getTeam_code();
        this.teamCaptain = dbObject.getTeam_captain();
        this.teamCaptainEmailId = dbObject.getTeam_captain_email_id();
        this.teamLeagueId = dbObject.getImpactleague_id();
        if (dbObject.getInvisible()!=null) {
            this.invisible = dbObject.getInvisible();
        }
        this.teamCaptainPhone = dbObject.getTeam_captain_phone();
        this.teamImage = dbObject.getTeam_logo();
        this.teamDescription = dbObject.getTeam_description();
        if (dbObject.getIs_active() != null) {
            this.isActive = dbObject.getIs_active();
        }
        this.teamType = dbObject.getTeam_type();
        this.teamTag = dbObject.getTeam_tag();
        this.teamMaxSize = dbObject.getTeam_max_size();
        this.captainUserId = dbObject.getTeam_captain_id();
        this.updatedAt = dbObject.getUpdatedAt();
        this.createdAt = dbObject.getCreatedAt();
        this.inviteLink = dbObject.getInvite_link();
        this.teamId = dbObject.getTeam_id();
        if (dbObject.getIs_captain() != null) {
            this.isCaptain = dbObject.getIs_captain();
        }
        if (dbObject.getIs_vice_captain() != null) {
            this.is_vice_captain = dbObject.getIs_vice_captain();
        }
        this.teamTotalMembers = dbObject.getTeam_total_members();
        this.teamTotalWorkouts = dbObject.getTeam_walks_n_runs();
        this.teamTotalRaised = dbObject.getTeam_impact_so_far();
        this.teamTotalDistance = dbObject.getTeam_distance();
        this.teamTotalSteps = dbObject.getTeam_steps();
    }

    /**
     * Removes a team and its local data. Posts, comments and leaderboard member rows keyed by the
     * team id go first, then the cached "team" preference is cleared, and the team row is deleted
     * last. Every delete is a bulk query that does not detach entities, so objects already loaded
     * into greenDAO's identity scope stay attached.
     */
    public static void deleteTeam(Team myTeam) {
        deletePosts(myTeam.getTeamId());
        deleteComments(myTeam.getTeamId());
        deleteTeamMembers(myTeam.getTeamId());
        // Clears the copy that getTeam stores under the same key, so it does not outlive the
        // deleted row.
        SharedPrefsManager.getInstance().setObject("team", null);
        MainApplication.getInstance().getDbWrapper().getTeamDao().queryBuilder().where(TeamDao.Properties.Team_id.eq(myTeam.getTeamId())).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Leaves every field at its Java default; Gson can build a Team through it and then set fields
     * by their SerializedName keys.
     */
    public Team() {
    }

    private static void deletePosts(long teamId) {
        MainApplication.getInstance().getDbWrapper().getPostDao().queryBuilder().where(PostDao.Properties.Post_team_id.eq(teamId)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    private static void deleteComments(long teamId) {
        MainApplication.getInstance().getDbWrapper().getCommentDao().queryBuilder().where(CommentDao.Properties.Comment_team_id.eq(teamId)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Targets the leaderboard table only; MyTeamMembers rows are removed separately by
     * TeamMember.deleteTeamMembersinTeam.
     */
    private static void deleteTeamMembers(long teamId) {
        MainApplication.getInstance().getDbWrapper().getMyTeamMembersLeaderboardDao().queryBuilder().where(MyTeamMembersLeaderboardDao.Properties.Team_id.eq(teamId)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Upserts t keyed by team id: an existing row is loaded and updated, otherwise a new entity is
     * inserted. Profile fields and captain flags are always overwritten. The summary totals are
     * written only when setSummaryData is true or the stored member total is null. Example: a row
     * stored with 12 members, called with setSummaryData false, keeps 12 and its other totals even
     * if t carries 0, while its name and flags are replaced.
     */
    public static void addTeamToDB(Team t, boolean setSummaryData) {
        com.brirovio.share.Team dbTeam;
        TeamDao mTeamDao = MainApplication.getInstance().getDbWrapper().getTeamDao();
        boolean alreadyExists = false;
        try {
            List<com.brirovio.share.Team> teamsDataList = mTeamDao.queryBuilder().where(TeamDao.Properties.Team_id.eq(t.getTeamId())).list();
            if (teamsDataList.size() > 0) {
                dbTeam = teamsDataList.get(0);
                alreadyExists = true;
            } else {
                dbTeam = null;
            }
        } catch (Exception e) {
            dbTeam = null;
        }
        if (dbTeam == null) {
            dbTeam = new com.brirovio.share.Team();
        }
        dbTeam.setTeam_name(t.getTeamName());
        dbTeam.setTeam_code(t.getTeamCode());
        dbTeam.setTeam_captain(t.getTeamCaptain());
        dbTeam.setTeam_captain_email_id(t.getTeamCaptainEmailId());
        dbTeam.setImpactleague_id(t.getTeamLeagueId());
        dbTeam.setInvisible(t.isInvisible());
        dbTeam.setTeam_captain_phone(t.getTeamCaptainPhone());
        dbTeam.setTeam_logo(t.getTeamImage());
        dbTeam.setTeam_description(t.getTeamDescription());
        dbTeam.setIs_active(t.isActive());
        dbTeam.setTeam_type(t.getTeamType());
        dbTeam.setTeam_tag(t.getTeamTag());
        dbTeam.setTeam_max_size(t.getTeamMaxSize());
        dbTeam.setTeam_captain_id(t.getCaptainUserId());
        dbTeam.setCreatedAt(t.getCreatedAt());
        dbTeam.setUpdatedAt(t.getUpdatedAt());
        dbTeam.setInvite_link(t.getInviteLink());
        dbTeam.setTeam_id(t.getTeamId());
        dbTeam.setIs_captain(t.isCaptain());
        dbTeam.setIs_vice_captain(t.isIs_vice_captain());
        // A null member total marks a row that has never had totals written, so the first write
        // fills them even when setSummaryData is false.
        if (setSummaryData || dbTeam.getTeam_total_members() == null) {
            dbTeam.setTeam_total_members(t.getTeamTotalMembers());
            dbTeam.setTeam_impact_so_far(t.teamTotalRaised);
            dbTeam.setTeam_walks_n_runs(t.teamTotalWorkouts);
            dbTeam.setTeam_distance(t.teamTotalDistance);
            dbTeam.setTeam_steps(t.teamTotalSteps);
        }
        // update needs the loaded entity, which carries the row's key; the freshly built one goes
        // through insert instead.
        if (alreadyExists) {
            mTeamDao.update(dbTeam);
        } else {
            mTeamDao.insert(dbTeam);
        }
    }

    /**
     * Loads every stored team, wraps each row in a model and sorts by compareTo, newest first.
     * Returns an empty list when the table is empty.
     */
    public static ArrayList<Team> getAllTeamsFromDB() {
        List<com.brirovio.share.Team> dbTeams = MainApplication.getInstance().getDbWrapper().getTeamDao().queryBuilder().list();
        ArrayList<Team> teams = new ArrayList<>();
        for (com.brirovio.share.Team dbTeam : dbTeams) {
            teams.add(new Team(dbTeam));
        }
        Collections.sort(teams);
        return teams;
    }

    /**
     * Returns the first row matching teamId, or null when there is none. A found team is also
     * saved in shared preferences under "team", the key deleteTeam clears, so each successful
     * lookup replaces the cached team.
     */
    public static Team getTeam(long teamId) {
        List<com.brirovio.share.Team> dbTeams = MainApplication.getInstance().getDbWrapper().getTeamDao().queryBuilder().where(TeamDao.Properties.Team_id.eq(teamId)).list();
        Team t = null;
        if (dbTeams.size() > 0) {
            t = new Team(dbTeams.get(0));
            SharedPrefsManager.getInstance().setObject("team", t);
        }
        return t;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one order without the
     * other shifts every later value. Booleans travel as one byte, and any nonzero byte means
     * true.
     */
    protected Team(Parcel in) {
        teamName = in.readString();
        teamCode = in.readString();
        teamCaptain = in.readString();
        teamCaptainEmailId = in.readString();
        teamLeagueId = in.readLong();
        invisible = in.readByte() != 0;
        teamCaptainPhone = in.readString();
        teamImage = in.readString();
        teamDescription = in.readString();
        isActive = in.readByte() != 0;
        teamType = in.readString();
        teamTag = in.readString();
        teamMaxSize = in.readInt();
        captainUserId = in.readLong();
        updatedAt = in.readString();
        createdAt = in.readString();
        inviteLink = in.readString();
        teamId = in.readLong();
        isCaptain = in.readByte() != 0;
        is_vice_captain = in.readByte() != 0;
        teamTotalMembers = in.readInt();
        teamTotalWorkouts = in.readLong();
        teamTotalRaised = in.readLong();
        teamTotalDistance = in.readLong();
        teamTotalSteps = in.readLong();
    }

    /**
     * Factory that Parcelable requires for rebuilding Team instances and arrays from a Parcel.
     */
    public static final Creator<Team> CREATOR = new Creator<Team>() {
        @Override
        public Team createFromParcel(Parcel in) {
            return new Team(in);
        }

        @Override
        public Team[] newArray(int size) {
            return new Team[size];
        }
    };

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getTeamCode() {
        return teamCode;
    }

    public void setTeamCode(String teamCode) {
        this.teamCode = teamCode;
    }

    public String getTeamCaptain() {
        return teamCaptain;
    }

    public void setTeamCaptain(String teamCaptain) {
        this.teamCaptain = teamCaptain;
    }

    public String getTeamCaptainEmailId() {
        return teamCaptainEmailId;
    }

    public void setTeamCaptainEmailId(String teamCaptainEmailId) {
        this.teamCaptainEmailId = teamCaptainEmailId;
    }

    public long getTeamLeagueId() {
        return teamLeagueId;
    }

    public void setTeamLeagueId(long teamLeagueId) {
        this.teamLeagueId = teamLeagueId;
    }

    public boolean isInvisible() {
        return invisible;
    }

    public void setInvisible(boolean invisible) {
        this.invisible = invisible;
    }

    public String getTeamCaptainPhone() {
        return teamCaptainPhone;
    }

    public void setTeamCaptainPhone(String teamCaptainPhone) {
        this.teamCaptainPhone = teamCaptainPhone;
    }

    public String getTeamImage() {
        return teamImage;
    }

    public void setTeamImage(String teamImage) {
        this.teamImage = teamImage;
    }

    public String getTeamDescription() {
        return teamDescription;
    }

    public void setTeamDescription(String teamDescription) {
        this.teamDescription = teamDescription;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public String getTeamType() {
        return teamType;
    }

    public void setTeamType(String teamType) {
        this.teamType = teamType;
    }

    public String getTeamTag() {
        return teamTag;
    }

    public void setTeamTag(String teamTag) {
        this.teamTag = teamTag;
    }

    public int getTeamMaxSize() {
        return teamMaxSize;
    }

    public void setTeamMaxSize(int teamMaxSize) {
        this.teamMaxSize = teamMaxSize;
    }

    public long getCaptainUserId() {
        return captainUserId;
    }

    public void setCaptainUserId(long captainUserId) {
        this.captainUserId = captainUserId;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getInviteLink() {
        return inviteLink;
    }

    public void setInviteLink(String inviteLink) {
        this.inviteLink = inviteLink;
    }

    public long getTeamId() {
        return teamId;
    }

    public void setTeamId(long teamId) {
        this.teamId = teamId;
    }

    public boolean isCaptain() {
        return isCaptain;
    }

    public void setCaptain(boolean captain) {
        isCaptain = captain;
    }

    public boolean isIs_vice_captain() {
        return is_vice_captain;
    }

    public void setIs_vice_captain(boolean is_vice_captain) {
        this.is_vice_captain = is_vice_captain;
    }

    public int getTeamTotalMembers() {
        return teamTotalMembers;
    }

    public void setTeamTotalMembers(int teamTotalMembers) {
        this.teamTotalMembers = teamTotalMembers;
    }

    public long getTeamTotalWorkouts() {
        return teamTotalWorkouts;
    }

    public void setTeamTotalWorkouts(long teamTotalWorkouts) {
        this.teamTotalWorkouts = teamTotalWorkouts;
    }

    public long getTeamTotalDistance() {
        return teamTotalDistance;
    }

    public void setTeamTotalDistance(long teamTotalDistance) {
        this.teamTotalDistance = teamTotalDistance;
    }

    public long getTeamTotalSteps() {
        return teamTotalSteps;
    }

    public void setTeamTotalSteps(long teamTotalSteps) {
        this.teamTotalSteps = teamTotalSteps;
    }

    public long getTeamTotalRaised() {
        return teamTotalRaised;
    }

    public void setTeamTotalRaised(long teamTotalRaised) {
        this.teamTotalRaised = teamTotalRaised;
    }

    /**
     * Orders by createdAt, descending: the other team's date is compared against this one's, so
     * the team created later sorts first. Example: this created on day 2 and o on day 1 gives
     * day1.compareTo(day2) < 0, which places this before o. Both strings are parsed by DateUtil on
     * every comparison.
     */
    @Override
    public int compareTo(Team o) {
        Date myCreatedAt = DateUtil.getMillisecTZFormattedDate(this.createdAt);
        Date secondsCreatedAt = DateUtil.getMillisecTZFormattedDate(o.createdAt);
        return secondsCreatedAt.compareTo(myCreatedAt);
    }

    /**
     * Returns 0 because the parcel holds only strings and primitives, no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Mirror of the Parcel constructor: same fields, same order, booleans as 1 or 0. The flags
     * argument is not used.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(teamName);
        parcel.writeString(teamCode);
        parcel.writeString(teamCaptain);
        parcel.writeString(teamCaptainEmailId);
        parcel.writeLong(teamLeagueId);
        parcel.writeByte((byte) (invisible ? 1 : 0));
        parcel.writeString(teamCaptainPhone);
        parcel.writeString(teamImage);
        parcel.writeString(teamDescription);
        parcel.writeByte((byte) (isActive ? 1 : 0));
        parcel.writeString(teamType);
        parcel.writeString(teamTag);
        parcel.writeInt(teamMaxSize);
        parcel.writeLong(captainUserId);
        parcel.writeString(updatedAt);
        parcel.writeString(createdAt);
        parcel.writeString(inviteLink);
        parcel.writeLong(teamId);
        parcel.writeByte((byte) (isCaptain ? 1 : 0));
        parcel.writeByte((byte) (is_vice_captain ? 1 : 0));
        parcel.writeInt(teamTotalMembers);
        parcel.writeLong(teamTotalWorkouts);
        parcel.writeLong(teamTotalRaised);
        parcel.writeLong(teamTotalDistance);
        parcel.writeLong(teamTotalSteps);
    }
}
