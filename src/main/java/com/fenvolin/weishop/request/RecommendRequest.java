/*
 * Posts a recommendation and reports the server's status code and message as a RecommendResult,
 * whatever that code is.
 */
package com.fenvolin.weishop.request;

import android.content.Context;
import android.os.Message;

import com.elvevik.fenvolin.common.UrlConfig;
import com.elvevik.fenvolin.request.AbsBusinessRequest;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/** Recommends a good to the home page (params product_id, reason); answers a RecommendResult. */
public class RecommendRequest extends AbsBusinessRequest {

    public RecommendRequest(Context context, Map<String, String> params, Message message) {
        super(context, params, message);
    }

    @Override
    protected String createRequestHost() {
        return UrlConfig.BUSINESS_URL + "wd_wd_item_recommend.do";
    }

    @Override
    protected Object parseResponse(Object response) throws JSONException {
        // Only "status" is read, and a RecommendResult is always returned, with null code and
        // message when "status" is missing.
        JSONObject status = ((JSONObject) response).optJSONObject("status");
        RecommendResult result = new RecommendResult();
        if (status != null) {
            // optString turns a numeric code into text, so {"code":10001} gives "10001".
            result.code = status.optString("code");
            result.message = status.optString("message");
        }
        return result;
    }
}
