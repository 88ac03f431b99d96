/*
 * Gson field names map the JSON keys of a refer board row onto these fields, and the constructor
 * fills them directly when the row is built from a TopReferralEntity. getLeaderBoardItem turns the
 * row into the shared list item.
 */
package com.brirovio.share.leaderboard.referprogram.model;

import com.google.gson.annotations.SerializedName;
import com.brirovio.share.core.base.UnObfuscable;
import com.brirovio.share.leaderboard.common.model.BaseLeaderBoardItem;

/**
 * One row of the refer programme's board: a user and the meals the friends the user referred shared.
 */
public class ReferProgramBoard implements UnObfuscable {

    @SerializedName("user_id")
    long userId;

    @SerializedName("user_name")
    String userName;

    @SerializedName("rank")
    int rank;

    @SerializedName("profile_picture")
    String profilePicture;

    @SerializedName("meals_shared")
    long mealsShared;

    public ReferProgramBoard(long userId, String userName, int rank, String profilePicture, long mealsShared) {
        this.userId = userId;
        this.userName = userName;
        this.rank = rank;
        this.profilePicture = profilePicture;
        this.mealsShared = mealsShared;
    }

    public long getUserId() {
        return userId;
    }

    public long getMealsShared() {
        return mealsShared;
    }

    /** The row as the leaderboard list shows it; the meals stand in the amount's place. */
    public BaseLeaderBoardItem getLeaderBoardItem() {
        // Distance is 0 and the subscription null, so bindRow shows no paid badge; the id, name,
        // picture and rank pass through unchanged.
        return new BaseLeaderBoardItem(userId, userName, profilePicture, 0f, rank, mealsShared, null);
    }
}
