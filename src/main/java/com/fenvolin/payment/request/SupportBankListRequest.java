/*
 * Parses the list of banks the service supports, grouped by card type. parseSupportBanks turns the
 * DCARD and CCARD arrays into BankInfo lists through parseBankCards and stores each list under a
 * new CardType key. getUrl appends getSupportBankList.do to ApiConfig.baseUrl, and
 * isCryptoRequired returns true.
 */
package com.fenvolin.payment.request;

import android.content.Context;

import com.android.internal.util.Predicate;
import com.fenvolin.payment.ApiConfig;
import com.fenvolin.payment.model.BankInfo;
import com.fenvolin.payment.model.CardType;
import com.fenvolin.payment.util.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SupportBankListRequest extends RequestCallbacks {
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public static class SupportBanksResult {
        /**
         * Declared as HashMap but constructed as a LinkedHashMap, so iteration follows insertion
         * order: the DC entry comes before the CC entry when both are present.
         */
        public HashMap<CardType, ArrayList<BankInfo>> bankCardsByType;

        static {
            if (Boolean.FALSE) {
                System.out.println(Predicate.class);
            }
        }

        public SupportBanksResult() {
            bankCardsByType = new LinkedHashMap<CardType, ArrayList<BankInfo>>();
        }
    }

    public SupportBankListRequest(Context pContext, Map pPostData,
                                  RequestCallback pCallback) {
        super(pContext, pPostData, pCallback);
    }

    @Override
    protected String getUrl() {
        return ApiConfig.baseUrl + "getSupportBankList.do";
    }

    @Override
    protected Object parseResponse(JSONObject pData) throws Exception {
        return parseSupportBanks(pData);
    }

    protected SupportBanksResult parseSupportBanks(JSONObject pData) throws Exception {
        JSONObject resultObject = JsonUtils.getJSONObject(pData, "result");

        final SupportBanksResult banksBean = new SupportBanksResult();
        // Each array is optional. A missing key leaves that card type out of the map, so a result
        // with neither key yields an empty map.
        if (resultObject.has("DCARD")) {
            JSONArray banks = JsonUtils.getJSONArray(resultObject, "DCARD");
            CardType cardType = new CardType("DC", "储蓄卡");
            banksBean.bankCardsByType.put(cardType, parseBankCards(banks));
        }
        if (resultObject.has("CCARD")) {
            JSONArray banks = JsonUtils.getJSONArray(resultObject, "CCARD");
            CardType cardType = new CardType("CC", "信用卡");
            banksBean.bankCardsByType.put(cardType, parseBankCards(banks));
        }
        return banksBean;
    }

    private ArrayList<BankInfo> parseBankCards(JSONArray pBanks) {
        ArrayList<BankInfo> bankList = new ArrayList<BankInfo>();
        for (int i = 0; i < pBanks.length(); ++i) {
            // optJSONObject returns null instead of throwing for an entry that is not an object,
            // and that null is passed straight to JsonUtils.optString.
            JSONObject bankObject = pBanks.optJSONObject(i);
            BankInfo bank = new BankInfo();
            bank.bankCode = JsonUtils.optString(bankObject, "bankCode");
            bank.bankName = JsonUtils.optString(bankObject, "bankName");

            // isDefault is derived from the cvv key and isSupported from vdate. In both, only N in
            // either case gives false, so any other value, including an empty string, gives true.
            bank.isDefault = !"N"
                    .equalsIgnoreCase(JsonUtils.optString(bankObject, "cvv"));

            bank.isSupported = !"N".equalsIgnoreCase(JsonUtils.optString(
                    bankObject, "vdate"));
            bankList.add(bank);
        }
        return bankList;
    }

    @Override
    protected boolean isCryptoRequired() {
        return true;
    }
}
