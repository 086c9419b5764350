/*
 * Sends the SMS-code request to sendMsg.do under ApiConfig.baseUrl and turns the JSON reply into a
 * SendSmsCodeResult. The class plugs into RequestCallbacks by overriding getUrl for the address
 * and parseResponse, which hands the reply to parseSendSmsCodeResult.
 */
package com.fenvolin.payment.request;

import android.content.Context;

import com.fenvolin.payment.ApiConfig;
import com.fenvolin.payment.model.PayResultInfo;
import com.fenvolin.payment.util.JsonUtils;

import java.util.Map;

import org.json.JSONObject;

public class SendSmsCodeRequest extends RequestCallbacks {

    public SendSmsCodeRequest(Context context, Map requestParams, RequestCallback callback) {
        super(context, requestParams, callback);
    }

    @Override
    protected Object parseResponse(JSONObject originResponse) throws Exception {
        return parseSendSmsCodeResult(originResponse);
    }

    @Override
    protected String getUrl() {
        return ApiConfig.baseUrl + "sendMsg.do";
    }

    /**
     * Parses a new JSONObject rebuilt from the response's string form, takes result.payResult and
     * copies five fields into the holder. The status code goes through its setter, errorCode is
     * read as an int, and the notify URL comes from the key merchartNotifyUrl.
     */
    protected SendSmsCodeResult parseSendSmsCodeResult(JSONObject resp) throws Exception {
        JSONObject resultJson = JsonUtils.getJSONObject(new JSONObject(resp.toString()), "result");
        SendSmsCodeResult sendSmsCodeBean = new SendSmsCodeResult();

        JSONObject payResult = JsonUtils.getJSONObject(resultJson, "payResult");
        sendSmsCodeBean.payResult.setPayStatusCode(JsonUtils.optString(payResult, "payStatusCode"));
        sendSmsCodeBean.payResult.notifyToken = JsonUtils.optString(payResult, "notifyToken");
        sendSmsCodeBean.payResult.errorCode = JsonUtils.getIntValue(payResult, "errorCode");
        sendSmsCodeBean.payResult.errorDesc = JsonUtils.optString(payResult, "errorDesc");
        sendSmsCodeBean.payResult.merchantNotifyUrl = JsonUtils.optString(payResult, "merchartNotifyUrl");
        return sendSmsCodeBean;
    }

    /**
     * Holder passed back as the parsed result; payResult starts as an empty PayResultInfo so the
     * parser can fill it without a null check.
     */
    public static class SendSmsCodeResult {
        public PayResultInfo payResult = new PayResultInfo();
    }

}
