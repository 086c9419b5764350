/*
 * Loads one page of a dynamic cluster with the caller's parameters and fills a
 * BabyDynamicClusterResult. Each product object goes through ShopSearchParser.parse. offset gives
 * the start of the next page, and cellType and cellStyle come through as the numbers the server
 * sends.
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
 * The products of a dynamic cluster (cluster_id or column_id, name, start, limit, refer):
 * item/getDynamicCluster. Its "result" is a cluster page ("items", "offset", "cellType",
 * "cellStyle") with the cluster's current "title".
 */
public class BabyDynamicClusterRequest extends AbsBusinessRequest {

    public BabyDynamicClusterRequest(Context context, Map<String, String> params, Message message) {
        super(context, params, message);
    }

    @Override
    protected String createRequestHost() {
        return ServerHosts.apiHost + "item/getDynamicCluster";
    }

    @Override
    protected Object parseResponse(Object response) throws JSONException {
        // A missing "result" is tolerated: the page comes back with an empty item list, offset,
        // cellType and cellStyle at 0, and a null title.
        JSONObject result = ((JSONObject) response).optJSONObject("result");
        BabyDynamicClusterResult data = new BabyDynamicClusterResult();
        List<BabyItem> items = new ArrayList<BabyItem>();
        // Attached before the null check, so callers always receive a non-null items list.
        data.items = items;
        if (result != null) {
            data.title = result.optString("title");
            data.offset = result.optInt("offset");
            data.cellType = result.optInt("cellType");
            data.cellStyle = result.optInt("cellStyle");
            JSONArray array = result.optJSONArray("items");
            // The null test on the array sits in the loop condition, so a missing "items" gives
            // zero rounds. getJSONObject still throws JSONException when an entry is not an
            // object, which fails the whole page.
            for (int i = 0; array != null && i < array.length(); i++) {
                items.add(ShopSearchParser.parse(array.getJSONObject(i)));
            }
        }
        return data;
    }
}
