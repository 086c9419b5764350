/*
 * List request on AbsBusinessRequest. The base sends the caller's paging and order params, and
 * parseResponse reads the "items" array of "result" into a GoodsListData through GoodsParser.
 */
package com.fenvolin.weishop.request;

import android.content.Context;
import android.os.Message;

import com.elvevik.fenvolin.common.UrlConfig;
import com.elvevik.fenvolin.request.AbsBusinessRequest;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/** A page of the seller's goods (params pageNum, pageSize, orderBy …); answers GoodsListData. */
public class GoodsListRequest extends AbsBusinessRequest {

    public GoodsListRequest(Context context, Map<String, String> params, Message message) {
        super(context, params, message);
    }

    @Override
    protected String createRequestHost() {
        return UrlConfig.BUSINESS_URL + "wd_wd_item_getList.do";
    }

    @Override
    protected Object parseResponse(Object response) throws JSONException {
        JSONObject obj = ((JSONObject) response).optJSONObject("result");
        // Returning null here, unlike SearchGoodsRequest, makes a missing result differ from an
        // empty page, whose goods list is empty but not null.
        if (obj == null) {
            return null;
        }
        GoodsListData data = new GoodsListData();
        data.goods = GoodsParser.parseList(obj.optJSONArray("items"));
        return data;
    }
}
