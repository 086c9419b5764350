/*
 * Serializable bean pairing a category id with its display name. Both are strings that are null
 * until set.
 */
package com.jalnelix.vap.api.kdserver.model;

import java.io.Serializable;

/**
 * A category of a shop's items.
 */
public class ShopCategory implements Serializable {
    private String categoryId;
    private String categoryName;

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
