/*
 * Posts the card to bind to bindCard.do with an encrypted body and turns the reply's "result"
 * object into a BindCardResult carrying the bind status, the two tokens and the server message.
 * RequestCallbacks.execute drives it, reading getUrl and isCryptoRequired to build the request and
 * calling parseResponse once a JSON reply arrives.
 */
package com.fenvolin.payment.request;

import android.content.Context;

import com.fenvolin.payment.ApiConfig;
import com.fenvolin.payment.model.BindCardResult;
import com.fenvolin.payment.util.JsonUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * Binds a card (PaymentApi.submitBindCard).
 */
public class BindCardInfoRequest extends RequestCallbacks {

    public BindCardInfoRequest(Context pContext, Map pPostData, RequestCallback pCallback) {
        super(pContext, pPostData, pCallback);
    }

    @Override
    protected String getUrl() {
        return ApiConfig.baseUrl + "bindCard.do";
    }

    @Override
    protected Object parseResponse(JSONObject pData) throws Exception {
        // Any exception thrown while reading the reply is caught in RequestCallbacks.execute and
        // reaches the callback's onFailure instead of onSuccess.
        JSONObject resultObject = JsonUtils.getJSONObject(pData, "result");
        BindCardResult result = new BindCardResult();
        // The server's "bindStatus" field fills result.success.
        result.success = JsonUtils.optBoolean(resultObject, "bindStatus");
        result.token = JsonUtils.optString(resultObject, "token");
        result.notifyToken = JsonUtils.optString(resultObject, "notifyToken");
        result.message = JsonUtils.optString(resultObject, "message");
        return result;
    }

    @Override
    protected boolean isCryptoRequired() {
        return true;
    }
}
