/*
 * Asks how many seller messages are newer than the given id and returns an ApiResult whose data
 * holds that count.
 */
package com.fenvolin.weishop.api;

import android.content.Context;
import android.os.Message;

import com.elvevik.fenvolin.common.UrlConfig;
import com.elvevik.fenvolin.request.AbsBusinessRequest;
import com.fenvolin.weishop.model.ApiResult;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/** Counts the seller messages newer than the given id (params "id", "lan"); data = Integer. */
public class MessageCountRequest extends AbsBusinessRequest {

    public MessageCountRequest(Context context, Map<String, String> params, Message message) {
        super(context, params, message);
    }

    @Override
    protected String createRequestHost() {
        return UrlConfig.BUSINESS_URL + "wd_wd_message_getCount.do";
    }

    @Override
    protected Object parseResponse(Object response) throws JSONException {
        JSONObject json = (JSONObject) response;
        // The ApiResult is built from the whole reply before result is read; only its data field
        // is set here.
        ApiResult result = ApiResult.from(json);
        JSONObject obj = json.optJSONObject("result");
        // A missing result object and a missing count both end as 0, autoboxed to Integer, so data
        // is never null.
        result.data = obj == null ? 0 : obj.optInt("count");
        return result;
    }
}
