/*
 * Fetches one page of suits as SuitSummary entries together with the maxTime the server reports.
 * The caller's map carries the paging parameters. parseResponse always creates the list, and fills
 * it and maxTime only when the reply has a result object.
 */
package com.elvevik.fenvolin.request;

import android.content.Context;
import android.os.Message;

import com.elvevik.fenvolin.common.ServerHosts;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Map;

/**
 * One page of suits older than max_time (suit/getSuitList): "result" holds "suits"
 * ({productId, imgUrl, title}) and "maxTime".
 */
public class SuitListRequest extends AbsBusinessRequest {

    public SuitListRequest(Context context, Map<String, String> params, Message message) {
        super(context, params, message);
    }

    @Override
    protected String createRequestHost() {
        return ServerHosts.apiHost + "suit/getSuitList";
    }

    @Override
    protected Object parseResponse(Object response) throws JSONException {
        JSONObject result = ((JSONObject) response).optJSONObject("result");
        SuitListData data = new SuitListData();
        data.suits = new ArrayList<SuitSummary>();
        if (result != null) {
            // maxTime is 0 when absent, the same value it keeps when result itself is missing.
            data.maxTime = result.optLong("maxTime");
            JSONArray array = result.optJSONArray("suits");
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject json = array.getJSONObject(i);
                SuitSummary suit = new SuitSummary();
                // productId is what SuitSummary returns from both getId and getItemId.
                suit.productId = json.optString("productId");
                suit.imageUrl = json.optString("imgUrl");
                suit.title = json.optString("title");
                data.suits.add(suit);
            }
        }
        return data;
    }
}
