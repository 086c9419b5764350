/*
 * Parses the user's saved bank cards together with optional user details. parseUserBankList reads
 * userInfo when it is present and stores its publicKey in the static CryptoUtil.publicKey, which
 * InitPayRequest also writes. It then converts every bankList entry into a BankCardTypeInfo in
 * array order. getUrl appends getUserBankList.do to ApiConfig.baseUrl, and isCryptoRequired
 * returns true.
 */
package com.fenvolin.payment.request;

import android.content.Context;

import com.android.internal.util.Predicate;
import com.fenvolin.payment.ApiConfig;
import com.fenvolin.payment.model.BankCardTypeInfo;
import com.fenvolin.payment.model.UserInfo;
import com.fenvolin.payment.util.CryptoUtil;
import com.fenvolin.payment.util.JsonUtils;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserBankListRequest extends RequestCallbacks {
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    /**
     * userInfo stays null when the response has none, and bankCards starts empty and is only
     * appended to.
     */
    public static class UserBankListResult {
        public UserInfo userInfo;
        public ArrayList<BankCardTypeInfo> bankCards;

        static {
            if (Boolean.FALSE) {
                System.out.println(Predicate.class);
            }
        }

        public UserBankListResult() {
            bankCards = new ArrayList<BankCardTypeInfo>();
        }
    }

    public UserBankListRequest(Context pContext,
                               Map pPostData,
                               RequestCallback pCallback) {
        super(pContext, pPostData, pCallback);
    }

    @Override
    protected String getUrl() {
        return ApiConfig.baseUrl + "getUserBankList.do";
    }

    @Override
    protected Object parseResponse(JSONObject pData) throws Exception {
        return parseUserBankList(pData);
    }

    protected UserBankListResult parseUserBankList(JSONObject pData)
            throws Exception {
        JSONObject resultObject = JsonUtils.getJSONObject(pData, "result");

        UserBankListResult userBankListBean = new UserBankListResult();
        if (resultObject.has("userInfo")) {
            JSONObject userInfoObject = JsonUtils.getJSONObject(resultObject, "userInfo");

            UserInfo userInfo = new UserInfo();
            userInfo.userId = JsonUtils.optString(userInfoObject, "userName");
            // Field names differ from the keys: havePwd sets isLoggedIn and publicKey sets
            // userName.
            userInfo.isLoggedIn = JsonUtils.optBoolean(userInfoObject, "havePwd");
            userInfo.userName = JsonUtils.optString(userInfoObject, "publicKey");
            // Overwrites the global key only when userInfo is present, so a response without it
            // leaves the previous value in place.
            CryptoUtil.publicKey = userInfo.userName;
            userBankListBean.userInfo = userInfo;
        }

        // Unlike BankListRequest, every entry becomes a card, without any instId check.
        JSONArray array = JsonUtils.getJSONArray(resultObject, "bankList");
        int count = array.length();
        for (int i = 0; i < count; ++i) {
            JSONObject object = array.getJSONObject(i);

            BankCardTypeInfo info = new BankCardTypeInfo();
            info.cardId = JsonUtils.optString(object, "bankCardId");
            info.cardNumber = JsonUtils.optString(object, "bankNo");
            info.bankName = JsonUtils.optString(object, "showName");
            info.channelCode = JsonUtils.optString(object, "dbcr");
            info.cardTypeName = JsonUtils.optString(object, "dbcrDesc");
            // subtitle takes the logo value, as it does in BankListRequest.
            info.subtitle = JsonUtils.optString(object, "logo");
            // Each flag is true unless the value is N in either case. Example: a cvv of N gives
            // cvvRequired false and Y gives true; vdate sets vdateRequired the same way.
            info.cvvRequired = !JsonUtils.optString(object, "cvv").equalsIgnoreCase("N");
            info.vdateRequired = !JsonUtils.optString(object, "vdate").equalsIgnoreCase("N");
            userBankListBean.bankCards.add(info);
        }

        return userBankListBean;
    }

    @Override
    protected boolean isCryptoRequired() {
        return true;
    }
}
