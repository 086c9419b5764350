/*
 * Loads limited-time products from apiHost promotion/getItems and parses them by hand into a
 * PreferenceItemsResult. The caller supplies the whole parameter map. parseResponse reads the
 * page's time bounds, the server's current time, and each item with its optional promotion. It
 * turns the start and end times into times remaining, measured against the server clock.
 */
package com.elvevik.fenvolin.request;

import android.content.Context;
import android.os.Message;

import com.elvevik.fenvolin.common.ServerHosts;
import com.elvevik.fenvolin.model.Product;
import com.elvevik.fenvolin.model.PromotionInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The limited-time products of a promotion domain between two time stamps: the promotion API
 * (promotion/getItems, as PromotionRequest, same parameters) read as products with their
 * promotion. "result" holds "items" ({itemId, imgUrl, url, price, reqID, subAppName, promotion:
 * {status, startTime, endTime}}), the server's "currentTime" and the page's minTimeStamp /
 * maxTimeStamp.
 */
public class PreferenceItemsRequest extends AbsBusinessRequest {

    public PreferenceItemsRequest(Context context, Map<String, String> params, Message message) {
        super(context, params, message);
    }

    @Override
    protected String createRequestHost() {
        return ServerHosts.apiHost + "promotion/getItems";
    }

    @Override
    protected Object parseResponse(Object response) throws JSONException {
        // optJSONObject tolerates a missing result: the answer is then an empty item list with
        // both timestamps 0, not an exception.
        JSONObject result = ((JSONObject) response).optJSONObject("result");
        PreferenceItemsResult data = new PreferenceItemsResult();
        List<Product> items = new ArrayList<Product>();
        // The list is attached before it is filled, so data.items is never null.
        data.items = items;
        if (result != null) {
            data.minTimestamp = result.optLong("minTimeStamp");
            data.maxTimestamp = result.optLong("maxTimeStamp");
            // Remaining times use the server's currentTime and fall back to the device clock only
            // when that key is missing or not numeric.
            long currentTime = result.optLong("currentTime", System.currentTimeMillis());
            JSONArray array = result.optJSONArray("items");
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject json = array.getJSONObject(i);
                Product product = new Product();
                product.id = json.optString("itemId");
                product.imageUrl = json.optString("imgUrl");
                product.url = json.optString("url");
                product.price = json.optString("price");
                product.requestId = json.optString("reqID");
                product.subAppName = json.optString("subAppName");
                JSONObject promotion = json.optJSONObject("promotion");
                // Without a promotion object, product.promotion stays unset.
                if (promotion != null) {
                    PromotionInfo info = new PromotionInfo();
                    info.status = promotion.optInt("status");
                    info.startTime = promotion.optLong("startTime");
                    info.endTime = promotion.optLong("endTime");
                    // These are plain differences in the timestamps' unit, and a negative value
                    // means that moment has passed. For example, startTime 1000, endTime 5000 and
                    // currentTime 400 give startRemainingTime 600 and endRemainingTime 4600.
                    info.startRemainingTime = info.startTime - currentTime;
                    info.endRemainingTime = info.endTime - currentTime;
                    product.promotion = info;
                }
                items.add(product);
            }
        }
        return data;
    }
}
