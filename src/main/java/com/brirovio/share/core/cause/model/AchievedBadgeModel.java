/*
 * Holds a serializable, Gson-mapped snapshot of an AchievedBadge, built only through the
 * constructor and then read through getters. Each value is copied once when the object is built,
 * so later changes to the source badge's fields are not seen here. The achieved date is flattened
 * to epoch milliseconds so it serializes as a plain number.
 */
package com.brirovio.share.core.cause.model;

import com.google.gson.annotations.SerializedName;
import com.brirovio.share.AchievedBadge;

import java.io.Serializable;

public class AchievedBadgeModel implements Serializable {

    /**
     * This is a boxed Long, so a null id is kept as null, and Gson leaves null fields out of its
     * JSON by default.
     */
    @SerializedName("id")
    private Long id;

    @SerializedName("server_id")
    private long serverId;

    @SerializedName("user_id")
    private long userId;

    @SerializedName("cause_id")
    private long causeId;

    @SerializedName("cause_name")
    private String causeName;

    @SerializedName("badge_id_in_progress")
    private long badgeIdInProgress;

    @SerializedName("badge_id_achieved")
    private long badgeIdAchieved;

    /**
     * Epoch milliseconds taken from the source date's getTime(); 0 means the source had no date.
     */
    @SerializedName("badge_id_achieved_date")
    private long badgeIdAchievedDate;

    /**
     * This is boxed, so a missing star count stays null rather than turning into 0.
     */
    @SerializedName("no_of_star_achieved")
    private Integer noOfStarAchieved;

    @SerializedName("badge_type")
    private String badgeType;

    @SerializedName("category")
    private long category;

    @SerializedName("category_status")
    private String categoryStatus;

    @SerializedName("param_done")
    private double paramDone;

    @SerializedName("is_sync")
    private boolean isSync;

    public AchievedBadgeModel(AchievedBadge achievedBadge) {
        this.id = achievedBadge.getId();
        this.serverId = achievedBadge.getServerId();
        this.userId = achievedBadge.getUserId();
        this.causeId = achievedBadge.getCauseId();
        this.causeName = achievedBadge.getCauseName();
        this.badgeIdInProgress = achievedBadge.getBadgeIdInProgress();
        this.badgeIdAchieved = achievedBadge.getBadgeIdAchieved();
        // The null check is needed because calling getTime() on a missing date would throw; for
        // example, a date of null stores 0.
        if (achievedBadge.getBadgeIdAchievedDate() != null)
            this.badgeIdAchievedDate = achievedBadge.getBadgeIdAchievedDate() .getTime();
        else
            this.badgeIdAchievedDate = 0;
        this.noOfStarAchieved = achievedBadge.getNoOfStarAchieved();
        this.badgeType = achievedBadge.getBadgeType();
        this.category = achievedBadge.getCategory();
        this.categoryStatus = achievedBadge.getCategoryStatus();
        this.paramDone = achievedBadge.getParamDone();
        this.isSync = achievedBadge.getIsSync();
    }

    public Long getId() {
        return id;
    }

    public long getServerId() {
        return serverId;
    }

    public long getUserId() {
        return userId;
    }

    public long getCauseId() {
        return causeId;
    }

    public String getCauseName() {
        return causeName;
    }

    public long getBadgeIdInProgress() {
        return badgeIdInProgress;
    }

    public long getBadgeIdAchieved() {
        return badgeIdAchieved;
    }

    public long getBadgeIdAchievedDate() {
        return badgeIdAchievedDate;
    }

    public Integer getNoOfStarAchieved() {
        return noOfStarAchieved;
    }

    public String getBadgeType() {
        return badgeType;
    }

    public long getCategory() {
        return category;
    }

    public String getCategoryStatus() {
        return categoryStatus;
    }

    public double getParamDone() {
        return paramDone;
    }

    /**
     * Gson maps fields rather than getters, so this getter's name has no effect on the JSON key,
     * which stays "is_sync".
     */
    public boolean isSync() {
        return isSync;
    }
}
