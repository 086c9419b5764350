/*
 * Search request on the shared AbsBusinessRequest base. The base is given the params and the
 * Message, this class supplies the endpoint, and parseResponse turns the JSON answer into a
 * GoodsListData through GoodsParser.
 */
package com.fenvolin.weishop.net;

import android.content.Context;
import android.os.Message;

import com.elvevik.fenvolin.common.UrlConfig;
import com.elvevik.fenvolin.request.AbsBusinessRequest;
import com.fenvolin.weishop.request.GoodsListData;
import com.fenvolin.weishop.request.GoodsParser;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * One page of the goods matching a keyword (key_word, page, limit): wd_wd_item_search.do, its
 * "result" like the goods list's ({items:[…]}).
 */
public class SearchGoodsRequest extends AbsBusinessRequest {

    public SearchGoodsRequest(Context context, Map<String, String> params, Message message) {
        super(context, params, message);
    }

    @Override
    protected String createRequestHost() {
        return UrlConfig.BUSINESS_URL + "wd_wd_item_search.do";
    }

    @Override
    protected Object parseResponse(Object response) throws JSONException {
        JSONObject obj = ((JSONObject) response).optJSONObject("result");
        GoodsListData data = new GoodsListData();
        // A missing "result" still yields a GoodsListData, only with goods null, while a result
        // without "items" gives an empty list. Callers must therefore check for both.
        data.goods = obj == null ? null : GoodsParser.parseList(obj.optJSONArray("items"));
        return data;
    }
}
