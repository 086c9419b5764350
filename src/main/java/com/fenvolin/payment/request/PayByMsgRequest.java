/*
 * Parses the response to a payment confirmed by SMS code into a ticket, the next flow step and a
 * PayResultInfo. parseResponse delegates to parsePayByMsg, and getUrl appends payByMsg.do to
 * ApiConfig.baseUrl.
 */
package com.fenvolin.payment.request;

import android.content.Context;

import com.android.internal.util.Predicate;
import com.fenvolin.payment.ApiConfig;
import com.fenvolin.payment.model.PayResultInfo;
import com.fenvolin.payment.util.JsonUtils;

import java.util.Map;

import org.json.JSONObject;

public class PayByMsgRequest extends RequestCallbacks {
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    /**
     * ticket and nextFlow start null. The parser replaces the PayResultInfo made in the
     * constructor with its own instance.
     */
    public static class PayBySmsCodeResult {
        public String ticket, nextFlow;
        public PayResultInfo payResult;

        static {
            if (Boolean.FALSE) {
                System.out.println(Predicate.class);
            }
        }

        public PayBySmsCodeResult() {
            payResult = new PayResultInfo();
        }
    }

    public PayByMsgRequest(Context pContext, Map pPostData,
                           RequestCallback pCallback) {
        super(pContext, pPostData, pCallback);
    }

    @Override
    protected String getUrl() {
        return ApiConfig.baseUrl + "payByMsg.do";
    }

    @Override
    protected Object parseResponse(JSONObject pData) throws Exception {
        return parsePayByMsg(pData);
    }

    protected PayBySmsCodeResult parsePayByMsg(JSONObject pData)
            throws Exception {
        // Works on a freshly parsed copy of pData rather than on the passed object.
        JSONObject resultObject = JsonUtils.getJSONObject(new JSONObject(pData
                .toString()), "result");

        // This PayResultInfo is assigned to the result even when payResult is absent, so callers
        // get an object with default values rather than null.
        PayResultInfo payResultInfo = new PayResultInfo();
        PayBySmsCodeResult payBySmsCodeResult = new PayBySmsCodeResult();

        // ticket is set only when its key exists and otherwise stays null, while nextFlow below is
        // read unconditionally.
        if (resultObject.has("ticket")) {
            payBySmsCodeResult.ticket = JsonUtils
                    .optString(resultObject, "ticket");
        }
        if (resultObject.has("payResult")) {
            JSONObject payResultObject = JsonUtils.getJSONObject(resultObject,
                    "payResult");
            // The status code goes through setPayStatusCode rather than direct assignment,
            // errorCode is read as an int, and merchantNotifyUrl comes from the merchartNotifyUrl
            // key.
            payResultInfo.setPayStatusCode(JsonUtils.optString(payResultObject,
                    "payStatusCode"));
            payResultInfo.notifyToken = JsonUtils.optString(payResultObject, "notifyToken");
            payResultInfo.errorCode = JsonUtils.getIntValue(payResultObject, "errorCode");
            payResultInfo.errorDesc = JsonUtils.optString(payResultObject, "errorDesc");
            payResultInfo.merchantNotifyUrl = JsonUtils.optString(payResultObject, "merchartNotifyUrl");
        }
        payBySmsCodeResult.nextFlow = JsonUtils.optString(resultObject,
                "nextFlow");
        payBySmsCodeResult.payResult = payResultInfo;
        return payBySmsCodeResult;
    }
}
