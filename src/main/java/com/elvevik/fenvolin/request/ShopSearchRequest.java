/*
 * Fetches one page of a shop's products that match a search and returns them as BabyItem entries
 * in a ShopSearchResponse. The caller passes a ready parameter map and the page number. The page
 * is only echoed back in the result, and each item is parsed by ShopSearchParser.
 */
package com.elvevik.fenvolin.request;

import android.content.Context;
import android.os.Message;

import com.elvevik.fenvolin.common.ServerHosts;
import com.elvevik.fenvolin.model.BabyItem;
import com.elvevik.fenvolin.net.ShopSearchParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One page of a shop's products matching keywords in a sort (shop/searchShopProducts): "result"
 * holds "items" ({itemId, title, imgUrl, price, url, reqID}).
 */
public class ShopSearchRequest extends AbsBusinessRequest {

    private final int page;

    /**
     * page is not put into params here, so the map must already hold whatever paging field the
     * request needs.
     */
    public ShopSearchRequest(Context context, Map<String, String> params, Message message, int page) {
        super(context, params, message);
        this.page = page;
    }

    @Override
    protected String createRequestHost() {
        return ServerHosts.apiHost + "shop/searchShopProducts";
    }

    @Override
    protected Object parseResponse(Object response) throws JSONException {
        // Both result and its items array are optional. If either is absent, the response still
        // carries an empty list and the page number.
        JSONObject result = ((JSONObject) response).optJSONObject("result");
        ShopSearchResponse data = new ShopSearchResponse();
        data.page = page;
        List<BabyItem> items = new ArrayList<BabyItem>();
        data.items = items;
        JSONArray array = result == null ? null : result.optJSONArray("items");
        for (int i = 0; array != null && i < array.length(); i++) {
            items.add(ShopSearchParser.parse(array.getJSONObject(i)));
        }
        return data;
    }
}
