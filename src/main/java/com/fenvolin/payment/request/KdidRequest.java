/*
 * Requests a kdid value. The context, data map and callback go to BaseTextRequest; this subclass
 * supplies ApiConfig.kdidUrl as the target, sets crypto as required, and reduces the JSON reply to
 * the string found under result.kdid.
 */
package com.fenvolin.payment.request;

import android.content.Context;

import com.android.internal.util.Predicate;
import com.fenvolin.payment.ApiConfig;
import com.fenvolin.payment.util.JsonUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * 获取kdid
 *
 */
public class KdidRequest extends BaseTextRequest {
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public KdidRequest(Context ctx, Map data,
                       RequestCallbacks.RequestCallback requestCallback) {
        super(ctx, data, requestCallback);
    }

    @Override
    protected String getUrl() {
        return ApiConfig.kdidUrl;
    }

    @Override
    protected Object parseResponse(JSONObject pData) throws Exception {
        return parseKdid(pData);
    }

    /**
     * The kdid sits inside the nested "result" object, not at the top level of the reply.
     */
    protected String parseKdid(JSONObject pData) throws Exception {
        JSONObject resultObject = JsonUtils.getJSONObject(pData, "result");
        return JsonUtils.optString(resultObject, "kdid");
    }

    @Override
    protected boolean isCryptoRequired() {
        return true;
    }
}
