/*
 * Fetches one page of a shop's products and parses it into ShopProductData. Each product is
 * delegated to ShopSearchParser.parse, which reads title into the item's name. The page number is
 * not read from the answer; it is the one given to the constructor.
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
 * One page of a shop's products in a category and sort (shop/getShopProducts): "result" holds
 * "items" ({itemId, title, imgUrl, price, url, reqID}), "timeStamp", "listType" and "listStyle".
 */
public class ShopProductRequest extends AbsBusinessRequest {

    /**
     * Kept so the parsed data can report which page it answers, since this parser reads no page
     * field from the response.
     */
    private final int page;

    public ShopProductRequest(Context context, Map<String, String> params, Message message, int page) {
        super(context, params, message);
        this.page = page;
    }

    @Override
    protected String createRequestHost() {
        return ServerHosts.apiHost + "shop/getShopProducts";
    }

    @Override
    protected Object parseResponse(Object response) throws JSONException {
        JSONObject result = ((JSONObject) response).optJSONObject("result");
        ShopProductData data = new ShopProductData();
        data.page = page;
        // items is attached before the null check. A missing result therefore still yields the
        // page set, an empty list, and zeros for timeStamp, listType and listStyle.
        List<BabyItem> items = new ArrayList<BabyItem>();
        data.items = items;
        if (result != null) {
            data.timeStamp = result.optLong("timeStamp");
            data.listType = result.optInt("listType");
            data.listStyle = result.optInt("listStyle");
            JSONArray array = result.optJSONArray("items");
            for (int i = 0; array != null && i < array.length(); i++) {
                items.add(ShopSearchParser.parse(array.getJSONObject(i)));
            }
        }
        return data;
    }
}
