/*
 * Plain data holder for one row of the TITLE table, read and written by TitleDao. TitleDao's
 * readEntity calls the thirteen-argument constructor with the columns in table order, and
 * bindValues reads the getters to fill an insert or update statement. After an insert,
 * updateKeyAfterInsert writes the generated row id back through setId. There is no logic beyond
 * storing values.
 */
package com.brirovio.share;

/**
 * Entity mapped to table "TITLE": a title of the catalogue, earned at goalNStars stars in its category.
 */
public class Title {

    /**
     * Row key; null until the row is inserted, after which TitleDao sets it to the new row id.
     * TitleDao's hasKey reports false while it is null.
     */
    private Long id;
    /**
     * titleId, categoryId and goalNStars are primitive ints, so they are never null and start at 0
     * in a Title made with the no-argument constructor; TitleDao stores them in NOT NULL columns.
     */
    private int titleId;
    private String title;
    private int categoryId;
    private String category;
    private int goalNStars;
    private String imageUrl;
    private String winningMessage;
    private String description_1;
    private String description_2;
    private String description_3;
    private String share_message;
    private String badgeType;

    public Title() {
    }

    /**
     * The parameter order must match TitleDao's column order, 0 to 12, because readEntity passes
     * the cursor values by position; adding or reordering a field means changing both together.
     */
    public Title(Long id, int titleId, String title, int categoryId, String category, int goalNStars, String imageUrl, String winningMessage, String description_1, String description_2, String description_3, String share_message, String badgeType) {
        this.id = id;
        this.titleId = titleId;
        this.title = title;
        this.categoryId = categoryId;
        this.category = category;
        this.goalNStars = goalNStars;
        this.imageUrl = imageUrl;
        this.winningMessage = winningMessage;
        this.description_1 = description_1;
        this.description_2 = description_2;
        this.description_3 = description_3;
        this.share_message = share_message;
        this.badgeType = badgeType;
    }

    public Long getId() {
        return id;
    }

    /**
     * Also called by TitleDao after an insert, which overwrites the field with the row id the
     * insert returned.
     */
    public void setId(Long id) {
        this.id = id;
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

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getGoalNStars() {
        return goalNStars;
    }

    public void setGoalNStars(int goalNStars) {
        this.goalNStars = goalNStars;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getWinningMessage() {
        return winningMessage;
    }

    public void setWinningMessage(String winningMessage) {
        this.winningMessage = winningMessage;
    }

    public String getDescription_1() {
        return description_1;
    }

    public void setDescription_1(String description_1) {
        this.description_1 = description_1;
    }

    public String getDescription_2() {
        return description_2;
    }

    public void setDescription_2(String description_2) {
        this.description_2 = description_2;
    }

    public String getDescription_3() {
        return description_3;
    }

    public void setDescription_3(String description_3) {
        this.description_3 = description_3;
    }

    public String getShare_message() {
        return share_message;
    }

    public void setShare_message(String share_message) {
        this.share_message = share_message;
    }

    public String getBadgeType() {
        return badgeType;
    }

    public void setBadgeType(String badgeType) {
        this.badgeType = badgeType;
    }
}
