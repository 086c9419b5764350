/*
 * Fetches the products viewed along with a product and returns them in a ProductListData.
 * result.start is stored as the cursor for the next request's start param, and each entry in
 * result.items becomes a BabyItem carrying its own reqID. The params map goes through unchanged,
 * so the caller supplies product_id, limit and start.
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
import java.util.List;
import java.util.Map;

/**
 * The products viewed along with a product (API_HOST item/getProductList: product_id, limit,
 * start): result.items ({itemId, name, imageUrl, price, itemUrl, reqID}) and result.start.
 */
public class ProductListRequest extends AbsBusinessRequest {

    public ProductListRequest(Context context, Map<String, String> params, Message message) {
        super(context, params, message);
    }

    @Override
    protected String createRequestHost() {
        return ServerHosts.API_HOST + "item/getProductList";
    }

    @Override
    protected Object parseResponse(Object response) throws JSONException {
        // A reply without result throws JSONException here, so the handler sees a failure instead
        // of an empty page.
        JSONObject result = ((JSONObject) response).getJSONObject("result");
        ProductListData data = new ProductListData();
        // optLong gives 0 when start is missing, which a caller might take to mean the first page
        // again.
        data.setStart(result.optLong("start"));
        List<BabyItem> list = new ArrayList<BabyItem>();
        JSONArray items = result.optJSONArray("items");
        for (int i = 0; items != null && i < items.length(); i++) {
            JSONObject obj = items.getJSONObject(i);
            BabyItem baby = new BabyItem();
            baby.itemId = obj.optString("itemId");
            baby.itemUrl = obj.optString("itemUrl");
            baby.name = obj.optString("name");
            baby.imageUrl = obj.optString("imageUrl");
            baby.price = obj.optLong("price");
            // Each item keeps its own request id from the server, so statistics can be traced item
            // by item. Missing keys become empty strings, and a missing price becomes 0.
            baby.reqId = obj.optString("reqID");
            list.add(baby);
        }
        data.setItems(list);
        return data;
    }
}
