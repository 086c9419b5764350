/*
 * Looks up the same item in other shops and returns two lists, close matches and recommendations,
 * in a SimilarResult. parseResponse reads the reply's result object and hands each array to
 * parseItems. parseItems builds one SimilarItem per entry with the same field mapping for both
 * lists.
 */
package com.elvevik.fenvolin.request;

import android.content.Context;
import android.os.Message;

import com.elvevik.fenvolin.common.ServerHosts;
import com.elvevik.fenvolin.model.PriceInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The same item in other shops (itemId, path): API_HOST item/getSimilarItems. Its "result" holds
 * "similarItems" and "recommendItems", each entry {itemId, title, imgUrl, priceName, price,
 * shopName, url, reqID, score}; the answer is a SimilarResult.
 */
public class SimilarRequestTask extends AbsBusinessRequest {

    public SimilarRequestTask(Context context, Map<String, String> params, Message message) {
        super(context, params, message);
    }

    @Override
    protected String createRequestHost() {
        return ServerHosts.API_HOST + "item/getSimilarItems";
    }

    @Override
    protected Object parseResponse(Object response) throws JSONException {
        JSONObject result = ((JSONObject) response).optJSONObject("result");
        SimilarResult data = new SimilarResult();
        // Without a result object, both lists stay null. That differs from a missing array inside
        // result, which yields an empty list.
        if (result != null) {
            data.similarItems = parseItems(result.optJSONArray("similarItems"));
            data.recommendItems = parseItems(result.optJSONArray("recommendItems"));
        }
        return data;
    }

    /**
     * A null array, as from a missing key, gives an empty list. An entry that is not an object
     * makes getJSONObject throw and aborts the whole parse.
     */
    private static List<SimilarItem> parseItems(JSONArray array) throws JSONException {
        List<SimilarItem> items = new ArrayList<SimilarItem>();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject json = array.getJSONObject(i);
            SimilarItem item = new SimilarItem();
            item.id = json.optString("itemId");
            item.title = json.optString("title");
            item.imgUrl = json.optString("imgUrl");
            // The currency label defaults to "¥" when priceName is absent. The price stays the
            // text the server sent, so {"price":"12.50"} with no priceName gives PriceInfo("¥",
            // "12.50").
            item.price = new PriceInfo(json.optString("priceName", "¥"), json.optString("price"));
            item.shopName = json.optString("shopName");
            item.url = json.optString("url");
            item.reqId = json.optString("reqID");
            // score is 0 when absent or not numeric.
            item.score = json.optInt("score");
            items.add(item);
        }
        return items;
    }
}
