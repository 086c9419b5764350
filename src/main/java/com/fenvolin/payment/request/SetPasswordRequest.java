/*
 * Sends a password-setting request to setPwd.do under ApiConfig.baseUrl and turns the reply into a
 * Boolean, supplying the parseResponse and getUrl hooks that RequestCallbacks calls.
 */
package com.fenvolin.payment.request;

import android.content.Context;

import com.fenvolin.payment.ApiConfig;
import com.fenvolin.payment.util.JsonUtils;

import java.util.Map;

import org.json.JSONObject;

public class SetPasswordRequest extends RequestCallbacks {

    public SetPasswordRequest(Context context, Map requestParams, RequestCallback callback) {
        super(context, requestParams, callback);
    }

    @Override
    protected Object parseResponse(JSONObject originResponse) throws Exception {
        return parsePassResult(originResponse);
    }

    @Override
    protected String getUrl() {
        return ApiConfig.baseUrl + "setPwd.do";
    }

    protected Boolean parsePassResult(JSONObject resp) throws Exception {
        // Reparses the reply's text into a fresh JSONObject, so the result lookup reads a copy,
        // not the passed object.
        JSONObject resultJson = JsonUtils.getJSONObject(new JSONObject(resp.toString()), "result");
        return JsonUtils.optBoolean(resultJson, "pass");
    }

}
