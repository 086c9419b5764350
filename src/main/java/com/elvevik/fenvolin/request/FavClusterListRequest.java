/*
 * Requests one page of favourite clusters and builds a FavClusterListResponse. Each item is copied
 * by hand into a FavCluster. max_time is kept so the caller can send it back for the next page.
 */
package com.elvevik.fenvolin.request;

import android.content.Context;
import android.os.Message;

import com.elvevik.fenvolin.common.ServerHosts;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One page of the user's favourite clusters (API_HOST collect/getCollectClusters: limit, max_time
 * the cursor of the previous page): "result" holds "items" ({id, title, imgUrl, count}) and
 * "max_time".
 */
public class FavClusterListRequest extends AbsBusinessRequest {

    public FavClusterListRequest(Context context, Map<String, String> params, Message message) {
        super(context, params, message);
    }

    @Override
    protected String createRequestHost() {
        return ServerHosts.apiHost + "collect/getCollectClusters";
    }

    @Override
    protected Object parseResponse(Object response) throws JSONException {
        // optJSONObject lets a reply without "result" pass. It answers an empty list, and maxTime
        // stays null.
        JSONObject result = ((JSONObject) response).optJSONObject("result");
        FavClusterListResponse page = new FavClusterListResponse();
        List<FavCluster> items = new ArrayList<FavCluster>();
        page.items = items;
        if (result != null) {
            // Kept as the server's text, not parsed as a number.
            page.maxTime = result.optString("max_time");
            JSONArray array = result.optJSONArray("items");
            // A missing "items" gives zero rounds. A non-object entry throws JSONException and
            // fails the page.
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject json = array.getJSONObject(i);
                FavCluster cluster = new FavCluster();
                cluster.id = json.optString("id");
                cluster.title = json.optString("title");
                cluster.imageUrl = json.optString("imgUrl");
                // optInt also accepts a numeric string such as "12". A missing or non-numeric
                // count reads as 0.
                cluster.count = json.optInt("count");
                items.add(cluster);
            }
        }
        return page;
    }
}
