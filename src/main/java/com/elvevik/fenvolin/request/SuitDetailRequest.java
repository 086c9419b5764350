/*
 * Fetches one suit with its cover, page url, description and the items it is made of.
 * parseResponse returns null when the reply has no result object, so callers must check for null
 * before reading the SuitDetailData. Otherwise babyItems is always a list, empty when items is
 * missing.
 */
package com.elvevik.fenvolin.request;

import android.content.Context;
import android.os.Message;

import com.elvevik.fenvolin.common.ServerHosts;
import com.elvevik.fenvolin.model.BabyItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Map;

/**
 * A suit by its product id (suit/getSuitDetail): "result" holds imgUrl, url, description and
 * "items" ({itemId, title, imgUrl, price, subtitle, linkUrl, linkType}); null without a result.
 */
public class SuitDetailRequest extends AbsBusinessRequest {

    public SuitDetailRequest(Context context, Map<String, String> params, Message message) {
        super(context, params, message);
    }

    @Override
    protected String createRequestHost() {
        return ServerHosts.apiHost + "suit/getSuitDetail";
    }

    @Override
    protected Object parseResponse(Object response) throws JSONException {
        JSONObject result = ((JSONObject) response).optJSONObject("result");
        // Returning null here, not an empty SuitDetailData, lets the caller tell a missing suit
        // from a suit without items.
        if (result == null) {
            return null;
        }
        SuitDetailData data = new SuitDetailData();
        data.imageUrl = result.optString("imgUrl");
        data.url = result.optString("url");
        data.description = result.optString("description");
        data.babyItems = new ArrayList<BabyItem>();
        JSONArray array = result.optJSONArray("items");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject json = array.getJSONObject(i);
            BabyItem item = new BabyItem();
            item.itemId = json.optString("itemId");
            // Server keys differ from model names: title goes to name, imgUrl to imageUrl and
            // linkUrl to itemUrl.
            item.name = json.optString("title");
            item.imageUrl = json.optString("imgUrl");
            // price is read as a long, 0 when missing. A decimal string such as "9.9" is converted
            // by optLong to 9.
            item.price = json.optLong("price");
            item.subtitle = json.optString("subtitle");
            item.itemUrl = json.optString("linkUrl");
            item.linkType = json.optString("linkType");
            data.babyItems.add(item);
        }
        return data;
    }
}
