/*
 * Serializable wrapper around a single list of ShopDynamic entries. The list stays null until
 * setDynamics is called.
 */
package com.jalnelix.vap.api.kdserver.model;

import java.io.Serializable;
import java.util.List;

/**
 * A page of a shop's news.
 */
public class WDShopDynamic implements Serializable {
    private List<ShopDynamic> dynamics;

    public List<ShopDynamic> getDynamics() {
        return dynamics;
    }

    public void setDynamics(List<ShopDynamic> dynamics) {
        this.dynamics = dynamics;
    }
}
