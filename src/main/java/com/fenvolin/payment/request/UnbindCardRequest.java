/*
 * Sends a card-unbinding request to unBind.do under ApiConfig.baseUrl and reduces the reply to the
 * Boolean unBindStatus flag nested in its result object.
 */
package com.fenvolin.payment.request;

import android.content.Context;

import com.fenvolin.payment.ApiConfig;
import com.fenvolin.payment.util.JsonUtils;

import java.util.Map;

import org.json.JSONObject;

public class UnbindCardRequest extends RequestCallbacks {

    public UnbindCardRequest(Context context, Map requestParams, RequestCallback callback) {
        super(context, requestParams, callback);
    }

    @Override
    protected Object parseResponse(JSONObject originResponse) throws Exception {
        return parseUnbindResult(originResponse);
    }

    @Override
    protected String getUrl() {
        return ApiConfig.baseUrl + "unBind.do";
    }

    @Override
    protected boolean allowsEmptyResponse() {
        // Overrides the base hook to return true, marking an empty reply as acceptable for this
        // endpoint.
        return true;
    }

    protected Boolean parseUnbindResult(JSONObject resp) throws Exception {
        // Unlike SetPasswordRequest, this reads result straight from the passed reply without
        // reparsing it first.
        JSONObject resultJson = JsonUtils.getJSONObject(resp, "result");
        return JsonUtils.optBoolean(resultJson, "unBindStatus");
    }

}
