/*
 * Checks the owner data of a bound card against checkCardInfo.do, encrypted like the bind call.
 * The reply is reduced to the single "pass" flag of its "result" object.
 */
package com.fenvolin.payment.request;

import android.content.Context;

import com.fenvolin.payment.ApiConfig;
import com.fenvolin.payment.util.JsonUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * Checks the owner data of a bound card (PaymentApi.verifyBankCard, forgotten password).
 */
public class CardDetailsRequest extends RequestCallbacks {

    public CardDetailsRequest(Context pContext, Map pPostData, RequestCallback pCallback) {
        super(pContext, pPostData, pCallback);
    }

    @Override
    protected String getUrl() {
        return ApiConfig.baseUrl + "checkCardInfo.do";
    }

    @Override
    protected Object parseResponse(JSONObject pData) throws Exception {
        JSONObject resultObject = JsonUtils.getJSONObject(pData, "result");
        // The callback's onSuccess receives this Boolean itself, not a model object.
        return JsonUtils.optBoolean(resultObject, "pass");
    }

    @Override
    protected boolean isCryptoRequired() {
        return true;
    }
}
