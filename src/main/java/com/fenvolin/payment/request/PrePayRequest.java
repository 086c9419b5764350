/*
 * Parses the pre-payment response into a PrePayInfo that carries optional risk and payment-result
 * sections and at most one way to continue paying. parsePrePay fills riskInfo and payResult only
 * when their keys are present. It then walks an else-if chain that picks a single channel: wxPay,
 * aliPay, bindCardUrl or the cashier URL. getUrl appends prePay.do to ApiConfig.baseUrl.
 */
package com.fenvolin.payment.request;

import android.content.Context;

import com.android.internal.util.Predicate;
import com.fenvolin.payment.ApiConfig;
import com.fenvolin.payment.model.PayResultInfo;
import com.fenvolin.payment.model.PrePayInfo;
import com.fenvolin.payment.model.RiskInfo;
import com.fenvolin.payment.util.JsonUtils;

import java.util.Map;

import org.json.JSONObject;

public class PrePayRequest extends RequestCallbacks {
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public PrePayRequest(Context pContext, Map pPostData,
                         RequestCallback pCallback) {
        super(pContext, pPostData, pCallback);
    }

    @Override
    protected String getUrl() {
        return ApiConfig.baseUrl + "prePay.do";
    }

    @Override
    protected Object parseResponse(JSONObject pData) throws Exception {
        return parsePrePay(pData);
    }

    protected PrePayInfo parsePrePay(JSONObject pData) throws Exception {
        JSONObject resultObject = JsonUtils.getJSONObject(pData, "result");

        PrePayInfo prePayInfo = new PrePayInfo();

        // riskInfo is created only here, so when the key is absent the field keeps whatever
        // PrePayInfo gives it.
        if (resultObject.has("riskInfo")) {
            JSONObject riskInfoObject = JsonUtils.getJSONObject(resultObject, "riskInfo");
            prePayInfo.riskInfo = new RiskInfo();
            prePayInfo.riskInfo.riskLevel = JsonUtils.getIntValue(riskInfoObject, "riskLevel");
            prePayInfo.riskInfo.description = JsonUtils.optString(riskInfoObject, "description");
            prePayInfo.riskInfo.telphone = JsonUtils.optString(riskInfoObject, "telphone");
        }

        // The payResult section is built under the same rule; errorCode is read as an int, and the
        // status code goes through setPayStatusCode.
        if (resultObject.has("payResult")) {
            JSONObject payResultObject = JsonUtils.getJSONObject(resultObject, "payResult");
            prePayInfo.payResult = new PayResultInfo();
            prePayInfo.payResult.setPayStatusCode(JsonUtils.optString(payResultObject, "payStatusCode"));
            prePayInfo.payResult.errorCode = JsonUtils.getIntValue(payResultObject, "errorCode");
            prePayInfo.payResult.errorDesc = JsonUtils.optString(payResultObject, "errorDesc");
            prePayInfo.payResult.notifyToken = JsonUtils.optString(payResultObject, "notifyToken");
        }

        // The checks run in a fixed priority and only the first match is used. A response with
        // both wxPay and aliPay fills wxPayInfo only, and bindCardUrl is ignored whenever either
        // wxPay or aliPay is present.
        if (resultObject.has("wxPay")) {
            JSONObject wxPayObject = JsonUtils.getJSONObject(resultObject, "wxPay");
            prePayInfo.wxPayInfo = new com.fenvolin.payment.model.PrePayInfo.WXPayInfo();
            // notifyToken sits on the wxPay object itself, while the signing fields come from its
            // nested channel object. The lower-case keys timestamp, noncestr, partnerid, prepayid
            // and appid map to camel-case fields.
            prePayInfo.notifyToken = JsonUtils.optString(wxPayObject, "notifyToken");
            JSONObject channelObject = JsonUtils.getJSONObject(wxPayObject, "channel");
            prePayInfo.wxPayInfo.sign = JsonUtils.optString(channelObject, "sign");
            prePayInfo.wxPayInfo.timeStamp = JsonUtils.optString(channelObject, "timestamp");
            prePayInfo.wxPayInfo.nonceStr = JsonUtils.optString(channelObject, "noncestr");
            prePayInfo.wxPayInfo.partnerId = JsonUtils.optString(channelObject, "partnerid");
            prePayInfo.wxPayInfo.prepayId = JsonUtils.optString(channelObject, "prepayid");
            prePayInfo.wxPayInfo.packageValue = JsonUtils.optString(channelObject, "package");
            prePayInfo.wxPayInfo.appId = JsonUtils.optString(channelObject, "appid");
        } else if (resultObject.has("aliPay")) {
            JSONObject alipayObject = JsonUtils.getJSONObject(resultObject, "aliPay");
            prePayInfo.aliPayInfo = new PrePayInfo.AliPayInfo();
            prePayInfo.aliPayInfo.payUrl = JsonUtils.optString(alipayObject, "payUrl");
            // In this branch notifyToken comes from the aliPay object and fills the same top-level
            // PrePayInfo field as the wxPay branch.
            prePayInfo.notifyToken = JsonUtils.optString(alipayObject, "notifyToken");
        } else if (resultObject.has("bindCardUrl")) {
            prePayInfo.h5PayInfo = new PrePayInfo.H5PayInfo();
            prePayInfo.h5PayInfo.url = JsonUtils.optString(resultObject, "bindCardUrl");
        } else if (resultObject.has("useH5") && JsonUtils.optInt(resultObject, "useH5", 0) == 1) {
            prePayInfo.h5PayInfo = new PrePayInfo.H5PayInfo();
            prePayInfo.h5PayInfo.url = JsonUtils.optString(resultObject, "cashierUrl");
        }

        return prePayInfo;
    }

}
