/*
 * Holds one ACHIEVED_BADGE row in memory as a plain bean that AchievedBadgeDao fills from a cursor
 * and reads back when it binds statements. The all-arguments constructor takes its values in the
 * table's column order, and readEntity relies on that order when it builds an instance
 * positionally. The no-argument constructor leaves id and the other object fields null, numbers at
 * zero and isSync false. readEntity's second form then fills such an instance through the setters.
 */
package com.brirovio.share;

import java.util.Date;

/**
 * Entity mapped to table "ACHIEVED_BADGE": the user's progress towards a badge and the badge reached.
 */
public class AchievedBadge {

    /**
     * Local row key, null until AchievedBadgeDao inserts the row and writes the assigned rowid
     * back through setId; hasKey treats null as not yet stored.
     */
    private Long id;
    /**
     * Separate from the local id and stored in a NOT NULL column, so an unset value is written as
     * 0 rather than NULL.
     */
    private long serverId;
    private long userId;
    private long causeId;
    private String causeName;
    private long badgeIdInProgress;
    private long badgeIdAchieved;
    /**
     * Stored as its getTime milliseconds, e.g. a Date of 1500 ms is written as 1500 and read back
     * as new Date(1500); null is written as NULL and read back as null.
     */
    private Date badgeIdAchievedDate;
    /**
     * Boxed so that a NULL column can be represented; readEntity returns null rather than 0 when
     * no count is stored.
     */
    private Integer noOfStarAchieved;
    private String badgeType;
    private long category;
    private String categoryStatus;
    private double paramDone;
    /**
     * Written as 1 or 0; any nonzero stored value reads back as true.
     */
    private boolean isSync;

    public AchievedBadge() {
    }

    public AchievedBadge(Long id, long serverId, long userId, long causeId, String causeName, long badgeIdInProgress, long badgeIdAchieved, Date badgeIdAchievedDate, Integer noOfStarAchieved, String badgeType, long category, String categoryStatus, double paramDone, boolean isSync) {
        this.id = id;
        this.serverId = serverId;
        this.userId = userId;
        this.causeId = causeId;
        this.causeName = causeName;
        this.badgeIdInProgress = badgeIdInProgress;
        this.badgeIdAchieved = badgeIdAchieved;
        this.badgeIdAchievedDate = badgeIdAchievedDate;
        this.noOfStarAchieved = noOfStarAchieved;
        this.badgeType = badgeType;
        this.category = category;
        this.categoryStatus = categoryStatus;
        this.paramDone = paramDone;
        this.isSync = isSync;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getServerId() {
        return serverId;
    }

    public void setServerId(long serverId) {
        this.serverId = serverId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getCauseId() {
        return causeId;
    }

    public void setCauseId(long causeId) {
        this.causeId = causeId;
    }

    public String getCauseName() {
        return causeName;
    }

    public void setCauseName(String causeName) {
        this.causeName = causeName;
    }

    public long getBadgeIdInProgress() {
        return badgeIdInProgress;
    }

    public void setBadgeIdInProgress(long badgeIdInProgress) {
        this.badgeIdInProgress = badgeIdInProgress;
    }

    public long getBadgeIdAchieved() {
        return badgeIdAchieved;
    }

    public void setBadgeIdAchieved(long badgeIdAchieved) {
        this.badgeIdAchieved = badgeIdAchieved;
    }

    public Date getBadgeIdAchievedDate() {
        return badgeIdAchievedDate;
    }

    public void setBadgeIdAchievedDate(Date badgeIdAchievedDate) {
        this.badgeIdAchievedDate = badgeIdAchievedDate;
    }

    public Integer getNoOfStarAchieved() {
        return noOfStarAchieved;
    }

    public void setNoOfStarAchieved(Integer noOfStarAchieved) {
        this.noOfStarAchieved = noOfStarAchieved;
    }

    public String getBadgeType() {
        return badgeType;
    }

    public void setBadgeType(String badgeType) {
        this.badgeType = badgeType;
    }

    public long getCategory() {
        return category;
    }

    public void setCategory(long category) {
        this.category = category;
    }

    public String getCategoryStatus() {
        return categoryStatus;
    }

    public void setCategoryStatus(String categoryStatus) {
        this.categoryStatus = categoryStatus;
    }

    public double getParamDone() {
        return paramDone;
    }

    public void setParamDone(double paramDone) {
        this.paramDone = paramDone;
    }

    public boolean getIsSync() {
        return isSync;
    }

    public void setIsSync(boolean isSync) {
        this.isSync = isSync;
    }
}
