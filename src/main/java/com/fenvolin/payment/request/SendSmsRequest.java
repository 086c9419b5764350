/*
 * Checks the sms code against checkMsg.do and reads "pass" and "ticket" from the reply's "result"
 * into a SendSmsResult. Unlike the bind and card-check requests, it does not override
 * isCryptoRequired, so its parameters go out as a plain URL-encoded form body.
 */
package com.fenvolin.payment.request;

import android.content.Context;

import com.fenvolin.payment.ApiConfig;
import com.fenvolin.payment.model.SendSmsResult;
import com.fenvolin.payment.util.JsonUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * Checks the sms code sent to the card's phone (PaymentApi.sendSms); a pass carries the ticket
 * for setting the password.
 */
public class SendSmsRequest extends RequestCallbacks {

    public SendSmsRequest(Context pContext, Map pPostData, RequestCallback pCallback) {
        super(pContext, pPostData, pCallback);
    }

    @Override
    protected String getUrl() {
        return ApiConfig.baseUrl + "checkMsg.do";
    }

    @Override
    protected Object parseResponse(JSONObject pData) throws Exception {
        JSONObject resultObject = JsonUtils.getJSONObject(pData, "result");
        SendSmsResult result = new SendSmsResult();
        // The server's "pass" fills result.success. The ticket is read whether or not the check
        // passed.
        result.success = JsonUtils.optBoolean(resultObject, "pass");
        result.ticket = JsonUtils.optString(resultObject, "ticket");
        return result;
    }
}
