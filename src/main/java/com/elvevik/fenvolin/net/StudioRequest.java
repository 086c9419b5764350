/*
 * Fetches one page of the studio from the API host and turns its items into BabyItem entries of a
 * StudioData template list, along with the page's time bounds. Items are read with the same keys
 * as the flat items of PromotionRequest, but there are no groups, tabs or notice.
 */
package com.elvevik.fenvolin.net;

import android.content.Context;
import android.os.Message;

import com.elvevik.fenvolin.common.ServerHosts;
import com.elvevik.fenvolin.model.BabyItem;
import com.elvevik.fenvolin.request.AbsBusinessRequest;
import com.elvevik.fenvolin.template.TemplateItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Map;

/**
 * The curated studio items between two time stamps (studio/getItems): "result" holds "items"
 * ({itemId, name, imgUrl, price, url, type, reqID}) and the page's minTimeStamp / maxTimeStamp.
 */
public class StudioRequest extends AbsBusinessRequest {

    public StudioRequest(Context context, Map<String, String> params, Message message) {
        super(context, params, message);
    }

    @Override
    protected String createRequestHost() {
        return ServerHosts.apiHost + "studio/getItems";
    }

    @Override
    protected Object parseResponse(Object response) throws JSONException {
        JSONObject result = ((JSONObject) response).optJSONObject("result");
        StudioData data = new StudioData();
        // The list exists before the result check, so a missing result gives an empty page with
        // both bounds 0.
        data.items = new ArrayList<TemplateItem>();
        if (result != null) {
            data.minTimeStamp = result.optLong("minTimeStamp");
            data.maxTimeStamp = result.optLong("maxTimeStamp");
            JSONArray array = result.optJSONArray("items");
            for (int i = 0; array != null && i < array.length(); i++) {
                // A non-object entry throws JSONException and discards the whole page.
                JSONObject json = array.getJSONObject(i);
                BabyItem item = new BabyItem();
                // Missing string keys read as empty strings and a missing or non-numeric price as
                // 0, so an incomplete entry is still kept.
                item.itemId = json.optString("itemId");
                item.name = json.optString("name");
                item.imageUrl = json.optString("imgUrl");
                item.price = json.optLong("price");
                item.itemUrl = json.optString("url");
                item.type = json.optString("type");
                item.reqId = json.optString("reqID");
                data.items.add(item);
            }
        }
        return data;
    }
}
