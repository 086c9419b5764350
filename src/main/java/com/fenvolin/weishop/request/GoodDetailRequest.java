/*
 * Loads one good for the params passed in and hands the "result" object to GoodsParser.parse. The
 * parser is the same one the list requests use, so a detail GoodsItem has the same defaults as a
 * list entry.
 */
package com.fenvolin.weishop.request;

import android.content.Context;
import android.os.Message;

import com.elvevik.fenvolin.common.UrlConfig;
import com.elvevik.fenvolin.request.AbsBusinessRequest;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/** One of the seller's goods for editing (param itemID); answers its GoodsItem. */
public class GoodDetailRequest extends AbsBusinessRequest {

    public GoodDetailRequest(Context context, Map<String, String> params, Message message) {
        super(context, params, message);
    }

    @Override
    protected String createRequestHost() {
        return UrlConfig.BUSINESS_URL + "wd_wd_item_getDetail.do";
    }

    @Override
    protected Object parseResponse(Object response) throws JSONException {
        JSONObject obj = ((JSONObject) response).optJSONObject("result");
        // No "result" object gives null rather than an empty GoodsItem.
        return obj == null ? null : GoodsParser.parse(obj);
    }
}
