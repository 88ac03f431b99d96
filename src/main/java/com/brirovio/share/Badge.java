/*
 * Holds one catalogue badge as a plain bean with a getter and setter per field. The no-argument
 * constructor leaves id and every String and Integer field null, and badgeId and badgeParameter at
 * zero. The full constructor takes all fourteen values in declaration order, so callers passing
 * them positionally must keep that order.
 */
package com.brirovio.share;

/**
 * Entity mapped to table "BADGE": one badge of the catalogue that BadgeAndTitleSync downloads.
 */
public class Badge {

    /**
     * Nullable key, separate from badgeId; only this field can represent absence, because badgeId
     * is a primitive that defaults to 0.
     */
    private Long id;
    /**
     * A primitive long, so it is never null and reads 0 until set.
     */
    private long badgeId;
    private String name;
    private String type;
    private String category;
    /**
     * Boxed, so a badge may have no star count at all, unlike the primitive badgeParameter.
     */
    private Integer noOfStars;
    private String imageUrl;
    private String description1;
    private String description2;
    private String description3;
    /**
     * The underscored names carry into the accessors, e.g. getDescription_inprogress and
     * getShare_badge_content, so code referring to them must use these exact spellings.
     */
    private String description_inprogress;
    private String share_badge_content;
    /**
     * A double that defaults to 0.0 and cannot be null, so zero cannot be told apart from unset.
     */
    private double badgeParameter;
    /**
     * A nullable String kept beside badgeParameter; this class does no comparison between the two.
     */
    private String badgeParameterCheck;

    public Badge() {
    }

    /**
     * Assigns every argument unchanged, with no checks, so null Strings and a null noOfStars are
     * kept as given.
     */
    public Badge(Long id, long badgeId, String name, String type, String category, Integer noOfStars, String imageUrl, String description1, String description2, String description3, String description_inprogress, String share_badge_content, double badgeParameter, String badgeParameterCheck) {
        this.id = id;
        this.badgeId = badgeId;
        this.name = name;
        this.type = type;
        this.category = category;
        this.noOfStars = noOfStars;
        this.imageUrl = imageUrl;
        this.description1 = description1;
        this.description2 = description2;
        this.description3 = description3;
        this.description_inprogress = description_inprogress;
        this.share_badge_content = share_badge_content;
        this.badgeParameter = badgeParameter;
        this.badgeParameterCheck = badgeParameterCheck;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getBadgeId() {
        return badgeId;
    }

    public void setBadgeId(long badgeId) {
        this.badgeId = badgeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public Integer getNoOfStars() {
        return noOfStars;
    }

    public void setNoOfStars(Integer noOfStars) {
        this.noOfStars = noOfStars;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getDescription1() {
        return description1;
    }

    public void setDescription1(String description1) {
        this.description1 = description1;
    }

    public String getDescription2() {
        return description2;
    }

    public void setDescription2(String description2) {
        this.description2 = description2;
    }

    public String getDescription3() {
        return description3;
    }

    public void setDescription3(String description3) {
        this.description3 = description3;
    }

    public String getDescription_inprogress() {
        return description_inprogress;
    }

    public void setDescription_inprogress(String description_inprogress) {
        this.description_inprogress = description_inprogress;
    }

    public String getShare_badge_content() {
        return share_badge_content;
    }

    public void setShare_badge_content(String share_badge_content) {
        this.share_badge_content = share_badge_content;
    }

    public double getBadgeParameter() {
        return badgeParameter;
    }

    public void setBadgeParameter(double badgeParameter) {
        this.badgeParameter = badgeParameter;
    }

    public String getBadgeParameterCheck() {
        return badgeParameterCheck;
    }

    public void setBadgeParameterCheck(String badgeParameterCheck) {
        this.badgeParameterCheck = badgeParameterCheck;
    }
}
