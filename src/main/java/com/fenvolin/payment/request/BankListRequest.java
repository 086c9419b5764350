/*
 * Parses the bank list response into an ordered list of payment options plus an optional user
 * record. parseResponse hands the JSON to parseBankList. That method turns each bankList entry
 * into either a saved-card entry or a payment-channel entry, then fills the fields both kinds
 * share. getUrl appends the endpoint name directly to ApiConfig.baseUrl, so baseUrl must supply
 * any separator, and isCryptoRequired reports true.
 */
package com.fenvolin.payment.request;

import android.content.Context;

import com.android.internal.util.Predicate;
import com.fenvolin.payment.ApiConfig;
import com.fenvolin.payment.model.BankCardTypeInfo;
import com.fenvolin.payment.model.PayChanelTypeInfo;
import com.fenvolin.payment.model.PayTypeInfo;
import com.fenvolin.payment.model.UserInfo;
import com.fenvolin.payment.util.JsonUtils;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 银行列表
 *
 */
public class BankListRequest extends RequestCallbacks {
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    /**
     * Holds the parse output; payTypeList keeps the server's array order, and userInfo stays null
     * when the response has no userInfo object.
     */
    public static class PayTypeListResult {
        public UserInfo userInfo;
        public ArrayList<PayTypeInfo> payTypeList;

        static {
            if (Boolean.FALSE) {
                System.out.println(Predicate.class);
            }
        }

        public PayTypeListResult() {
            payTypeList = new ArrayList<PayTypeInfo>();
        }
    }

    /**
     * 构造函数
     */
    public BankListRequest(Context pContext, Map pPostData,
                           RequestCallback pCallback) {
        super(pContext, pPostData, pCallback);
    }

    @Override
    protected String getUrl() {
        return ApiConfig.baseUrl + "getBankList.do";
    }

    @Override
    protected Object parseResponse(JSONObject pData) throws Exception {
        return parseBankList(pData);
    }

    protected PayTypeListResult parseBankList(JSONObject pData) throws Exception {
        // Re-parses the serialized payload, so everything below reads a separate JSONObject rather
        // than pData itself.
        JSONObject resultObject = JsonUtils.getJSONObject(new JSONObject(pData
                .toString()), "result");

        PayTypeListResult payTypeListBean = new PayTypeListResult();
        // Only userId is filled from the user object, and it takes the userName value.
        if (resultObject.has("userInfo")) {
            JSONObject userInfoObject = JsonUtils.getJSONObject(resultObject, "userInfo");
            payTypeListBean.userInfo = new UserInfo();
            payTypeListBean.userInfo.userId = JsonUtils.optString(userInfoObject, "userName");
        }

        JSONArray bankList = JsonUtils.getJSONArray(resultObject, "bankList");

        int bankCount = bankList.length();
        for (int i = 0; i < bankCount; ++i) {
            JSONObject object = bankList.getJSONObject(i);

            PayTypeInfo payTypeInfo;

            // An entry becomes a saved card only when instId, read with a default of 0, is 0 or
            // negative and bankCardId exists. Example: instId 0 with bankCardId gives a
            // BankCardTypeInfo; instId 7 gives a PayChanelTypeInfo with channelId 7; instId 0
            // without bankCardId also falls to the channel branch, with channelId 0.
            int instId = JsonUtils.optInt(object, "instId", 0);
            if (instId <= 0 && object.has("bankCardId")) {
                BankCardTypeInfo bankInfo = new BankCardTypeInfo();
                bankInfo.cardId = JsonUtils.optString(object, "bankCardId");
                bankInfo.cardNumber = JsonUtils.optString(object, "bankNo");
                bankInfo.bankName = JsonUtils.optString(object, "showName");
                bankInfo.cardTypeName = JsonUtils.optString(object, "dbcrDesc");

                payTypeInfo = bankInfo;
            } else {
                PayChanelTypeInfo channelInfo = new PayChanelTypeInfo();
                channelInfo.channelName = JsonUtils.optString(object, "instCode");
                channelInfo.channelId = instId;
                channelInfo.displayName = JsonUtils.optString(object, "showName");

                payTypeInfo = channelInfo;
            }

            // These assignments run after either branch, so the shared PayTypeInfo fields are set
            // whichever subtype was built. sortOrder comes from status, and the next three fields
            // take promotionCode, promotionPriceStr and logo.
            payTypeInfo.channelCode = JsonUtils.optString(object, "dbcr");
            payTypeInfo.sortOrder = JsonUtils.getIntValue(object, "status");
            payTypeInfo.channelType = JsonUtils.optString(object, "payDesc");

            payTypeInfo.iconUrl = JsonUtils.optString(object, "promotionCode");
            payTypeInfo.title = JsonUtils.optString(object, "promotionPriceStr");
            payTypeInfo.subtitle = JsonUtils.optString(object, "logo");

            payTypeListBean.payTypeList.add(payTypeInfo);
        }

        return payTypeListBean;
    }

    @Override
    protected boolean isCryptoRequired() {
        return true;
    }
}
