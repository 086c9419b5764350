/*
 * Parses a card BIN lookup into a status flag and a CardBinInfoModel describing the card's bank,
 * its card type and which extra fields to ask for. parseResponse delegates to parseCardBinInfo.
 * getUrl appends getCardBinInfo.do to ApiConfig.baseUrl, and isCryptoRequired returns true.
 */
package com.fenvolin.payment.request;

import android.content.Context;

import com.android.internal.util.Predicate;
import com.fenvolin.payment.ApiConfig;
import com.fenvolin.payment.model.CardBinInfoModel;
import com.fenvolin.payment.util.JsonUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * 卡bin查询
 *
 */
public class CardBinInfoRequest extends RequestCallbacks {
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public static class CardBinInfoResult {
        public boolean binStatus;
        public CardBinInfoModel cardBinInfo;

        static {
            if (Boolean.FALSE) {
                System.out.println(Predicate.class);
            }
        }
    }

    public CardBinInfoRequest(Context pContext, Map pPostData,
                              RequestCallback pCallback) {
        super(pContext, pPostData, pCallback);
    }

    @Override
    protected String getUrl() {
        return ApiConfig.baseUrl + "getCardBinInfo.do";
    }

    @Override
    protected Object parseResponse(JSONObject pData) throws Exception {
        return parseCardBinInfo(pData);
    }

    protected CardBinInfoResult parseCardBinInfo(JSONObject pData) throws Exception {
        // Reads pData directly rather than re-parsing a copy of it.
        JSONObject resultObject = JsonUtils.getJSONObject(pData, "result");

        CardBinInfoResult result = new CardBinInfoResult();
        // binStatus mirrors the optBoolean result, and the model below is built whether the status
        // is true or false.
        if (JsonUtils.optBoolean(resultObject, "binStatus")) {
            result.binStatus = true;
        } else {
            result.binStatus = false;
        }

        CardBinInfoModel cardBinInfoModel = new CardBinInfoModel();
        cardBinInfoModel.bankCode = JsonUtils.optString(resultObject, "bankCode");
        cardBinInfoModel.bankName = JsonUtils.optString(resultObject, "bankName");
        cardBinInfoModel.cardTypeCode = JsonUtils.optString(resultObject, "dbcr");
        cardBinInfoModel.cardTypeName = JsonUtils.optString(resultObject, "dbcrDesc");
        // Only N, in either case, turns a field off. A cvv of N or n gives showCvv false, while Y,
        // an empty string or any other value gives true; vdate drives showValidDate the same way.
        cardBinInfoModel.showCvv = !"N".equalsIgnoreCase(JsonUtils.optString(resultObject, "cvv"));
        cardBinInfoModel.showValidDate = !"N".equalsIgnoreCase(JsonUtils.optString(resultObject, "vdate"));
        result.cardBinInfo = cardBinInfoModel;
        return result;
    }

    @Override
    protected boolean isCryptoRequired() {
        return true;
    }
}
