/*
 * Plain entity for one CATEGORY row. It has a nullable Long id that CategoryDao fills in after an
 * insert, and a primitive int categoryId that always holds a value.
 */
package com.brirovio.share;

/**
 * Entity mapped to table "CATEGORY": a cause category of the badge catalogue.
 * CATEGORY_IMAGE is NOT NULL with the default '' (MigrateV24ToV25), so a category sent without an image
 * keeps the empty string.
 */
public class Category {

    private Long id;
    private int categoryId;
    private String categoryName;
    /**
     * Starts non-null because CategoryDao binds this field with no null check. Passing null to the
     * full constructor or to the setter removes that guarantee.
     */
    private String categoryImage = "";

    public Category() {
    }

    public Category(Long id, int categoryId, String categoryName, String categoryImage) {
        this.id = id;
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.categoryImage = categoryImage;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryImage() {
        return categoryImage;
    }

    public void setCategoryImage(String categoryImage) {
        this.categoryImage = categoryImage;
    }
}
