/*
 * Fetches the detail of one feed photo by id and parses result in two parts. The feed object
 * becomes a FeedItem with optional image info, and the items array becomes the BabyItem list of
 * linked products; both go into a PhotoDetailResult.
 */
package com.elvevik.fenvolin.request;

import android.content.Context;
import android.os.Message;

import com.elvevik.fenvolin.common.ServerHosts;
import com.elvevik.fenvolin.model.BabyItem;
import com.elvevik.fenvolin.model.FeedItem;
import com.elvevik.fenvolin.model.ImageInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The detail of one feed photo (API_HOST feed/getPhotoDetail, by id): result.feed and result.items.
 */
public class PhotoDetailTask extends AbsBusinessRequest {

    public PhotoDetailTask(Context context, Message message, String id) {
        super(context, message);
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", id);
        setParams(params);
    }

    @Override
    protected String createRequestHost() {
        return ServerHosts.API_HOST + "feed/getPhotoDetail";
    }

    @Override
    protected Object parseResponse(Object response) throws JSONException {
        // getJSONObject throws JSONException if result or result.feed is missing, so the parse
        // fails. The items array, by contrast, is optional.
        JSONObject result = ((JSONObject) response).getJSONObject("result");
        JSONObject feed = result.getJSONObject("feed");
        PhotoDetailResult detail = new PhotoDetailResult();
        detail.item = new FeedItem();
        detail.item.id = feed.optString("id");
        detail.item.userId = feed.optString("userId");
        detail.item.description = feed.optString("description");
        detail.item.url = feed.optString("url");
        JSONObject image = feed.optJSONObject("image");
        // Without an image object, imageInfo stays null.
        if (image != null) {
            detail.item.imageInfo = new ImageInfo();
            detail.item.imageInfo.url = image.optString("url");
            // The ratio falls back to 1.0 when it is missing or not numeric, then is narrowed to
            // float; for example, 0.75 becomes 0.75f.
            detail.item.imageInfo.ratio = (float) image.optDouble("ratio", 1.0);
        }
        detail.babies = new ArrayList<BabyItem>();
        // A missing items array gives an empty babies list, never null.
        JSONArray items = result.optJSONArray("items");
        for (int i = 0; items != null && i < items.length(); i++) {
            JSONObject obj = items.getJSONObject(i);
            BabyItem baby = new BabyItem();
            baby.itemId = obj.optString("itemId");
            baby.itemUrl = obj.optString("itemUrl");
            baby.name = obj.optString("name");
            baby.imageUrl = obj.optString("imageUrl");
            // The price is read as a long, and optLong gives 0 when it is absent or not numeric.
            baby.price = obj.optLong("price");
            detail.babies.add(baby);
        }
        return detail;
    }
}
