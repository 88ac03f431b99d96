/*
 * One team member's leaderboard row, moved between four forms. It is read from JSON by Gson and
 * cached per team as MyTeamMembersLeaderboard database rows. It is passed through a Parcel and
 * turned into a BaseLeaderBoardItem for display. addDetailsToDB replaces a team's cached rows, and
 * getMyTeamUserLeaderBoardList rebuilds them. The subscription is stored in the database as a JSON
 * string and is rebuilt with Gson.
 */
package com.brirovio.share.leaderboard.teams.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.brirovio.network.remotes.user.Subscription;
import com.brirovio.share.MyTeamMembersLeaderboard;
import com.brirovio.share.MyTeamMembersLeaderboardDao;
import com.brirovio.share.core.application.MainApplication;
import com.brirovio.share.core.base.UnObfuscable;
import com.brirovio.share.leaderboard.common.model.BaseLeaderBoardItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/*
{
    "user_id": 16,
    "total_raised": 3
}*/

public class MyTeamUserLeaderBoard implements UnObfuscable, Serializable, Parcelable {

    /**
     * Matched against the signed-in user's id to find that user's position, and used as the
     * profile id when an item is tapped.
     */
    @SerializedName("user_id")
    long userId;

    @SerializedName("first_name")
    String firstName;

    @SerializedName("last_name")
    String lastName;

    @SerializedName("profile_picture")
    String profilePicture;

    /**
     * The sort key for ranking in the fragment, and the score passed to the display item.
     */
    @SerializedName("total_raised")
    long totalRaised;

    @SerializedName("subscription")
    private Subscription subscription;

    public MyTeamUserLeaderBoard() {
    }

    /**
     * Copies only the scalar columns. The subscription column holds JSON and is parsed separately
     * in getMyTeamUserLeaderBoardList.
     */
    public MyTeamUserLeaderBoard(MyTeamMembersLeaderboard entity) {
        this.userId = entity.getUser_id();
        this.firstName = entity.getFirst_name();
        this.lastName = entity.getLast_name();
        this.profilePicture = entity.getProfile_picture();
        this.totalRaised = entity.getTotal_raised();
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: long, three strings, long.
     * Changing one side without the other misreads every later field. The subscription is not part
     * of the parcel, so it stays null here.
     */
    protected MyTeamUserLeaderBoard(Parcel in) {
        userId = in.readLong();
        firstName = in.readString();
        lastName = in.readString();
        profilePicture = in.readString();
        totalRaised = in.readLong();
    }

    public static final Creator<MyTeamUserLeaderBoard> CREATOR = new Creator<MyTeamUserLeaderBoard>() {
        @Override
        public MyTeamUserLeaderBoard createFromParcel(Parcel in) {
            return new MyTeamUserLeaderBoard(in);
        }

        @Override
        public MyTeamUserLeaderBoard[] newArray(int size) {
            return new MyTeamUserLeaderBoard[size];
        }
    };

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getProfilePicture() {
        return profilePicture;
    }

    public void setProfilePicture(String profilePicture) {
        this.profilePicture = profilePicture;
    }

    public long getTotalRaised() {
        return totalRaised;
    }

    public void setTotalRaised(long totalRaised) {
        this.totalRaised = totalRaised;
    }

    public Subscription getSubscription() {
        return subscription;
    }

    public void setSubscription(Subscription subscription) {
        this.subscription = subscription;
    }

    /**
     * Replaces the team's cache rather than merging. Every row with this team_id is deleted, and
     * then each given member is inserted. Members missing from the new list vanish from the cache,
     * and an empty list clears the team.
     */
    public static void addDetailsToDB(List<MyTeamUserLeaderBoard> team_members_specific_details, long teamId) {
        MyTeamMembersLeaderboardDao myTeamMembersLeaderboardDao = MainApplication.getInstance().getDbWrapper()
                .getMyTeamMembersLeaderboardDao();
        // Delete existing list of Team members leaderboard for the given team
        myTeamMembersLeaderboardDao.queryBuilder()
                .where(MyTeamMembersLeaderboardDao.Properties.Team_id.eq(teamId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        //Insert the current list of members in Team leaderboard
        for(MyTeamUserLeaderBoard leaderBoard : team_members_specific_details){
            myTeamMembersLeaderboardDao.insertOrReplace(getTeamMembersLeaderboard(leaderBoard, teamId));
        }
    }

    /**
     * Loads every cached row for the team with no ordering, so callers must sort. A row whose
     * subscription JSON fails to parse is logged and kept with no subscription.
     */
    public static List<MyTeamUserLeaderBoard> getMyTeamUserLeaderBoardList(long teamId) {
        List<MyTeamMembersLeaderboard> myTeamMembersLeaderboardsFromDb = MainApplication.getInstance().getDbWrapper()
                .getMyTeamMembersLeaderboardDao().queryBuilder().where(MyTeamMembersLeaderboardDao.Properties.Team_id.eq(teamId)).list();
        List<MyTeamUserLeaderBoard> myTeamUserLeaderBoards = new ArrayList<>();
        for(MyTeamMembersLeaderboard individual : myTeamMembersLeaderboardsFromDb){
            MyTeamUserLeaderBoard leaderBoard = new MyTeamUserLeaderBoard(individual);
            String subscriptionJson = individual.getSubscription();
            // A null or empty column means no subscription was stored, so parsing is skipped.
            if (subscriptionJson != null && !subscriptionJson.isEmpty()) {
                try {
                    Subscription subscription = new Gson().fromJson(subscriptionJson, Subscription.class);
                    leaderBoard.setSubscription(subscription);
                } catch (Exception e) {
                    Timber.e(e);
                }
            }
            myTeamUserLeaderBoards.add(leaderBoard);
        }
        return myTeamUserLeaderBoards;
    }

    private static MyTeamMembersLeaderboard getTeamMembersLeaderboard(MyTeamUserLeaderBoard individual, long teamId){
        MyTeamMembersLeaderboard object = new MyTeamMembersLeaderboard();
        // Composite id of team and user joined by an underscore. For example, team 12 and user 84
        // give "12_84". Duplicate user ids in one team produce the same id.
        object.setTeamid_userid(teamId+"_"+individual.getUserId());
        object.setTeam_id(teamId);
        object.setUser_id(individual.getUserId());
        object.setFirst_name(individual.getFirstName());
        object.setLast_name(individual.getLastName());
        object.setProfile_picture(individual.getProfilePicture());
        object.setTotal_raised(individual.getTotalRaised());
        Subscription subscription = individual.getSubscription();
        // A failed serialisation is logged, and the row is still saved with no subscription.
        if (subscription != null) {
            try {
                String serialisedSubscriptionStr = new Gson().toJson(subscription);
                object.setSubscription(serialisedSubscriptionStr);
            } catch (Exception e) {
                Timber.e(e);
            }
        }
        return object;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order must match the Parcel constructor.
        dest.writeLong(userId);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(profilePicture);
        dest.writeLong(totalRaised);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * position is the rank the caller supplies; the fragment passes index+1 after sorting. The
     * display name is first and last name joined by a space. String concatenation turns a null
     * name part into the text "null".
     */
    public BaseLeaderBoardItem getLeaderBoardDbObject(int position){
        return new BaseLeaderBoardItem(this.getUserId(),
                this.getFirstName() + " " + this.getLastName(),
                this.profilePicture, 0f, position, this.getTotalRaised(), this.subscription);
    }
}
