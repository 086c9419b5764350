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
 * The products of a cluster from a start index (id, name, start, limit, refer): item/getCluster.
 * Its "result" holds "items" ({itemId, title, imgUrl, price, url, reqID}), "offset" (the next
 * start), "cellType" and "cellStyle".
 */
public class BabyClusterRequest extends AbsBusinessRequest {

    public BabyClusterRequest(Context context, Map<String, String> params, Message message) {
        super(context, params, message);
    }

    @Override
    protected String createRequestHost() {
        return ServerHosts.apiHost + "item/getCluster";
    }

    @Override
    protected Object parseResponse(Object response) throws JSONException {
        JSONObject result = ((JSONObject) response).optJSONObject("result");
        BabyClusterResult data = new BabyClusterResult();
        List<BabyItem> items = new ArrayList<BabyItem>();
        data.items = items;
        if (result != null) {
            data.offset = result.optInt("offset");
            data.cellType = result.optInt("cellType");
            data.cellStyle = result.optInt("cellStyle");
            JSONArray array = result.optJSONArray("items");
            for (int i = 0; array != null && i < array.length(); i++) {
                items.add(ShopSearchParser.parse(array.getJSONObject(i)));
            }
        }
        return data;
    }
}
