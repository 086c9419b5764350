/*
 * Reads one page of the user's favourite products. Each item in result.items is copied into a
 * BabyItem, and result.cursor is kept as the string the next request sends as max_time. The params
 * are passed in unchanged, so the caller sets limit and max_time.
 */
package com.elvevik.fenvolin.net;

import android.content.Context;
import android.os.Message;

import com.elvevik.fenvolin.common.ServerHosts;
import com.elvevik.fenvolin.model.BabyItem;
import com.elvevik.fenvolin.request.AbsBusinessRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Map;

/**
 * The user's favourite products, newest first (API_HOST feed/getFavItems: limit, max_time):
 * result.items ({itemId, name, imageUrl, price, itemUrl}) and result.cursor.
 */
public class FavBabyRequest extends AbsBusinessRequest {

    public FavBabyRequest(Context context, Map<String, String> params, Message message) {
        super(context, params, message);
    }

    @Override
    protected String createRequestHost() {
        return ServerHosts.API_HOST + "feed/getFavItems";
    }

    @Override
    protected Object parseResponse(Object response) throws JSONException {
        // A reply without result throws JSONException here, while a result without items gives an
        // empty list rather than null.
        JSONObject result = ((JSONObject) response).getJSONObject("result");
        FavBabyResponse page = new FavBabyResponse();
        // optString gives an empty string when the cursor is missing, so a caller testing for the
        // last page must check for empty, not null.
        page.cursor = result.optString("cursor");
        page.list = new ArrayList<BabyItem>();
        JSONArray items = result.optJSONArray("items");
        for (int i = 0; items != null && i < items.length(); i++) {
            JSONObject obj = items.getJSONObject(i);
            BabyItem baby = new BabyItem();
            baby.itemId = obj.optString("itemId");
            baby.itemUrl = obj.optString("itemUrl");
            baby.name = obj.optString("name");
            baby.imageUrl = obj.optString("imageUrl");
            // optLong gives 0 for a missing price. Unlike ProductListRequest, no reqID is read
            // here.
            baby.price = obj.optLong("price");
            page.list.add(baby);
        }
        return page;
    }
}
