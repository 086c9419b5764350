package com.fenvolin.payment.request;

import android.content.Context;

import com.fenvolin.payment.WebViewConfigProvider;
import com.fenvolin.payment.util.JsonUtils;
import com.qualator.hack.Hack;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 返回支付状态
 */
public class GetPaymentStateRequest extends BaseRequest2 {
    // Never true; only keeps a reference to Hack in this class.
    static {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected Object parseResult(JSONObject response) throws JSONException {
        return parseBean(response);
    }


    public GetPaymentStateRequest(Context context, Map params, RequestCallback callback) {
        super(context, params, callback);
    }

    @Override
    protected String getUrl() {
        // The endpoint is the shared prefix plus "checkPayResult.do". The prefix field is read on
        // every call.
        return WebViewConfigProvider.requestPrefixUrl + "checkPayResult.do";
    }

    @Override
    protected boolean isAuthRequired() {
        return true;
    }

    protected GetPaymentStateRequest$GetPaymentStateBean parseBean(JSONObject jsonObject) throws JSONException {
        // Reads from a copy re-parsed from the response text, so nothing below touches the
        // caller's object.
        jsonObject = new JSONObject(jsonObject.toString());

        // "ticket" sits directly under "result"; the status fields sit one level deeper, under
        // "payResult".
        JSONObject resultJson = JsonUtils.getJSONObject(jsonObject, "result");
        JSONObject payResultJson = JsonUtils.getJSONObject(resultJson, "payResult");

        GetPaymentStateRequest$GetPaymentStateBean result = new GetPaymentStateRequest$GetPaymentStateBean();
        result.ticket = JsonUtils.getString(resultJson, "ticket");
        result.payResult.setPayStatusCode(JsonUtils.getString(payResultJson, "payStatusCode"));
        result.payResult.errorCode = JsonUtils.getInt(payResultJson, "errorCode");
        result.payResult.errorDesc = JsonUtils.getString(payResultJson, "errorDesc");
        // The JSON key is spelled differently from the field. Changing the key changes which value
        // gets read.
        result.payResult.merchantNotifyUrl = JsonUtils.getString(payResultJson, "merchartNotifyUrl");
        return result;
    }
}
