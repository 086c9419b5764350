package com.elvevik.fenvolin.model;

import java.util.List;

/** One page of shop updates. */
public class ShopUpdateResult {
    private List<ShopUpdate> data;

    public List<ShopUpdate> getData() {
        return data;
    }
}
