/*
 * Parses the password payment response into risk information and a payment result. parseResponse
 * calls parsePayByPwd, which fills in the RiskInfo and PayResultInfo that PaySubmitResult creates
 * in its constructor. getUrl appends payByPwd.do to ApiConfig.baseUrl.
 */
package com.fenvolin.payment.request;

import android.content.Context;

import com.android.internal.util.Predicate;
import com.fenvolin.payment.ApiConfig;
import com.fenvolin.payment.model.PayResultInfo;
import com.fenvolin.payment.model.RiskInfo;
import com.fenvolin.payment.util.JsonUtils;

import java.util.Map;

import org.json.JSONObject;

public class PayByPwdRequest extends RequestCallbacks {
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public static class PaySubmitResult {
        public RiskInfo riskInfo;
        public PayResultInfo payResult;

        static {
            if (Boolean.FALSE) {
                System.out.println(Predicate.class);
            }
        }

        /**
         * Both members exist from construction, so the parser writes into them in place and
         * neither is ever null in a returned result.
         */
        public PaySubmitResult() {
            riskInfo = new RiskInfo();
            payResult = new PayResultInfo();
        }
    }

    public PayByPwdRequest(Context pContext, Map pPostData,
                           RequestCallback pCallback) {
        super(pContext, pPostData, pCallback);
    }

    @Override
    protected String getUrl() {
        return ApiConfig.baseUrl + "payByPwd.do";
    }

    @Override
    protected Object parseResponse(JSONObject pData) throws Exception {
        return parsePayByPwd(pData);
    }

    protected PaySubmitResult parsePayByPwd(JSONObject pData) throws Exception {
        // Parses a new copy of pData rather than reading the passed object directly.
        JSONObject resultObject = JsonUtils.getJSONObject(new JSONObject(pData
                .toString()), "result");

        PaySubmitResult paySubmitBean = new PaySubmitResult();
        // riskInfo is fetched without first checking for the key, unlike payResult below.
        // riskLevel is read as an int, and description and telphone as strings.
        JSONObject riskObject = JsonUtils
                .getJSONObject(resultObject, "riskInfo");
        paySubmitBean.riskInfo.riskLevel = JsonUtils.getIntValue(riskObject,
                "riskLevel");
        paySubmitBean.riskInfo.description = JsonUtils.optString(riskObject,
                "description");
        paySubmitBean.riskInfo.telphone = JsonUtils.optString(riskObject,
                "telphone");

        // When payResult is missing, the constructor's PayResultInfo is returned untouched, with
        // whatever defaults that class sets.
        if (resultObject.has("payResult")) {
            JSONObject payResultObject = JsonUtils.getJSONObject(resultObject,
                    "payResult");
            // Uses the same field mapping as PayByMsgRequest, including the merchantNotifyUrl
            // value taken from the merchartNotifyUrl key.
            paySubmitBean.payResult.setPayStatusCode(JsonUtils.optString(payResultObject,
                    "payStatusCode"));
            paySubmitBean.payResult.notifyToken = JsonUtils.optString(payResultObject,
                    "notifyToken");
            paySubmitBean.payResult.errorCode = JsonUtils.getIntValue(payResultObject,
                    "errorCode");
            paySubmitBean.payResult.errorDesc = JsonUtils.optString(payResultObject,
                    "errorDesc");
            paySubmitBean.payResult.merchantNotifyUrl = JsonUtils.optString(payResultObject,
                    "merchartNotifyUrl");
        }

        return paySubmitBean;
    }
}
