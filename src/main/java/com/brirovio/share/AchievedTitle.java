/*
 * Holds one ACHIEVED_TITLE row as a plain bean that AchievedTitleDao binds into statements and
 * rebuilds from cursors. The full constructor's parameter order is the table's column order, which
 * the DAO's positional readEntity depends on. The empty constructor leaves object fields null,
 * numbers at 0 and isSync false.
 */
package com.brirovio.share;

import java.util.Date;

/**
 * Entity mapped to table "ACHIEVED_TITLE": a title the user has earned.
 */
public class AchievedTitle {

    /**
     * Null until the row is inserted, when AchievedTitleDao sets it to the assigned rowid.
     */
    private Long id;
    private long serverId;
    /**
     * A primitive int, so its column is NOT NULL and an unset value is stored as 0; it has the
     * same int type as TitleSchema's titleId.
     */
    private int titleId;
    private String title;
    private long categoryId;
    private String categoryName;
    /**
     * May be null; stored as epoch milliseconds.
     */
    private Date achievedTime;
    private String badgeType;
    private long userId;
    /**
     * Persisted as 0 or 1; any nonzero value reads back as true.
     */
    private boolean isSync;

    public AchievedTitle() {
    }

    public AchievedTitle(Long id, long serverId, int titleId, String title, long categoryId, String categoryName, Date achievedTime, String badgeType, long userId, boolean isSync) {
        this.id = id;
        this.serverId = serverId;
        this.titleId = titleId;
        this.title = title;
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.achievedTime = achievedTime;
        this.badgeType = badgeType;
        this.userId = userId;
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

    public int getTitleId() {
        return titleId;
    }

    public void setTitleId(int titleId) {
        this.titleId = titleId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public Date getAchievedTime() {
        return achievedTime;
    }

    public void setAchievedTime(Date achievedTime) {
        this.achievedTime = achievedTime;
    }

    public String getBadgeType() {
        return badgeType;
    }

    public void setBadgeType(String badgeType) {
        this.badgeType = badgeType;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public boolean getIsSync() {
        return isSync;
    }

    public void setIsSync(boolean isSync) {
        this.isSync = isSync;
    }
}
