/*
 * Parses the payment initialisation response into an InitPayInfo with a nested PaymentInfo for the
 * order. parseInitPay also writes the returned publicKey to the static CryptoUtil.publicKey, so
 * this parse changes state that other code reads. UserBankListRequest writes the same field, and
 * whichever response is parsed last decides its value.
 */
package com.fenvolin.payment.request;

import android.content.Context;

import com.android.internal.util.Predicate;
import com.fenvolin.payment.ApiConfig;
import com.fenvolin.payment.model.InitPayInfo;
import com.fenvolin.payment.model.PaymentInfo;
import com.fenvolin.payment.util.CryptoUtil;
import com.fenvolin.payment.util.JsonUtils;

import java.util.Map;

import org.json.JSONObject;

public class InitPayRequest extends RequestCallbacks {
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public InitPayRequest(Context pContext, Map pPostData,
                          RequestCallback pCallback) {
        super(pContext, pPostData, pCallback);
    }

    @Override
    protected String getUrl() {
        return ApiConfig.baseUrl + "initPay.do";
    }

    @Override
    protected Object parseResponse(JSONObject pData) throws Exception {
        return parseInitPay(pData);
    }

    protected InitPayInfo parseInitPay(JSONObject pData) throws Exception {
        JSONObject resultObject = JsonUtils.getJSONObject(pData, "result");

        InitPayInfo initPayInfo = new InitPayInfo();
        // Keys map to differently named fields: useH5 goes into payEnabled, cashierUrl into
        // orderId, publicKey into sessionToken and havePwd into supportsCombinedPay.
        initPayInfo.payEnabled = JsonUtils.optBoolean(resultObject, "useH5");
        initPayInfo.orderId = JsonUtils.optString(resultObject, "cashierUrl");
        initPayInfo.sessionToken = JsonUtils
                .optString(resultObject, "publicKey");
        // The key is stored globally before orderInfo is read, so it is already set if reading
        // orderInfo later throws.
        CryptoUtil.publicKey = initPayInfo.sessionToken;
        initPayInfo.supportsCombinedPay = JsonUtils.optBoolean(resultObject, "havePwd");

        JSONObject orderInfoObject = JsonUtils.getJSONObject(resultObject,
                "orderInfo");
        initPayInfo.paymentInfo = new PaymentInfo();
        // paymentId holds the totalAmount value and paymentName holds title.
        initPayInfo.paymentInfo.paymentId = JsonUtils.optString(orderInfoObject,
                "totalAmount");
        initPayInfo.paymentInfo.paymentName = JsonUtils.optString(orderInfoObject,
                "title");
        return initPayInfo;
    }

    @Override
    protected boolean isCryptoRequired() {
        return true;
    }
}
