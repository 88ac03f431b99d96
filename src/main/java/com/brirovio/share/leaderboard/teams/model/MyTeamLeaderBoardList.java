/*
 * Gson response model for a team leaderboard: team-wide totals plus one entry per member under
 * "results". The fragment compares the number of entries against total_users to decide whether to
 * request more.
 */
package com.brirovio.share.leaderboard.teams.model;

import com.google.gson.annotations.SerializedName;
import com.brirovio.share.core.base.UnObfuscable;

import java.util.List;

/**
 * This is the Response model, the following JSON shows the structure
 * {
 *     "total_users": 1,
 *     "total_workouts": 0,
 *     "total_raised": 0,
 *     "results": [
 *         {
 *             "user_id": 84,
 *             "total_raised": 0
 *         }
 *     ]
 * }
 */
public class MyTeamLeaderBoardList implements UnObfuscable {

    /**
     * Compared with the size of teamUserLeaderBoards in fetchNewData; while the size is below this
     * count, another request is sent.
     */
    @SerializedName("total_users")
    int totalUser;

    @SerializedName("total_workouts")
    long totalWorkouts;

    @SerializedName("total_raised")
    long totalRaised;

    /**
     * Gson leaves this null when the JSON has no "results" key. The fragment sorts and reads this
     * list without a null check.
     */
    @SerializedName("results")
    List<MyTeamUserLeaderBoard> teamUserLeaderBoards;

    /**
     * The no-argument constructor lets Gson create the object before it fills the fields from
     * JSON.
     */
    public MyTeamLeaderBoardList() {
    }

    public int getTotalUser() {
        return totalUser;
    }

    public void setTotalUser(int totalUser) {
        this.totalUser = totalUser;
    }

    public long getTotalWorkouts() {
        return totalWorkouts;
    }

    public void setTotalWorkouts(long totalWorkouts) {
        this.totalWorkouts = totalWorkouts;
    }

    public long getTotalRaised() {
        return totalRaised;
    }

    public void setTotalRaised(long totalRaised) {
        this.totalRaised = totalRaised;
    }

    public List<MyTeamUserLeaderBoard> getTeamUserLeaderBoards() {
        return teamUserLeaderBoards;
    }

    public void setTeamUserLeaderBoards(List<MyTeamUserLeaderBoard> teamUserLeaderBoards) {
        this.teamUserLeaderBoards = teamUserLeaderBoards;
    }
}
