package com.elvevik.fenvolin.net;

import com.elvevik.fenvolin.model.BabyItem;

import java.util.List;

/** One page of the user's favourite products and the cursor (max_time) of the next page. */
public class FavBabyResponse {
    public List<BabyItem> list;
    public String cursor;
}
