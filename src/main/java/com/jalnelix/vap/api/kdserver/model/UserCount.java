/*
 * Serializable holder of two counts, collected items and collected shops. Both are plain ints
 * behind getters and setters, so each reads 0 until its setter has run.
 */
package com.jalnelix.vap.api.kdserver.model;

import java.io.Serializable;

/**
 * The user's collection counts.
 */
public class UserCount implements Serializable {
    private int collectItemCount;
    private int collectShopCount;

    public int getCollectItemCount() {
        return collectItemCount;
    }

    public void setCollectItemCount(int collectItemCount) {
        this.collectItemCount = collectItemCount;
    }

    public int getCollectShopCount() {
        return collectShopCount;
    }

    public void setCollectShopCount(int collectShopCount) {
        this.collectShopCount = collectShopCount;
    }
}
