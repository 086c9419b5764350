package com.elvevik.fenvolin.net;

import com.elvevik.fenvolin.model.BabyItem;

import org.json.JSONObject;

/** A shop product of the shop product lists: {itemId, title, imgUrl, price, url, reqID}. */
public class ShopSearchParser {

    public static BabyItem parse(JSONObject json) {
        BabyItem item = new BabyItem();
        item.itemId = json.optString("itemId");
        item.name = json.optString("title");
        item.imageUrl = json.optString("imgUrl");
        item.price = json.optLong("price");
        item.itemUrl = json.optString("url");
        item.reqId = json.optString("reqID");
        return item;
    }
}
