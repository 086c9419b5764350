/*
 * Fetches the signed-in seller's shop, copies the listed keys of the reply's "result" object into
 * a ShopInfo2, and stores that shop in the account through LoginHelper before returning it. The
 * account write happens inside parseResponse. Each reply that carries a "result" therefore updates
 * the saved account, and one without it leaves the account untouched.
 */
package com.fenvolin.weishop.request;

import android.content.Context;
import android.os.Message;

import com.elvevik.fenvolin.account.AccountInfo;
import com.elvevik.fenvolin.account.LoginHelper;
import com.elvevik.fenvolin.common.UrlConfig;
import com.elvevik.fenvolin.model.ShopInfo2;
import com.elvevik.fenvolin.request.AbsBusinessRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the signed-in seller's shop (wd_wd_shop_getInfo.do) and keeps it with the account
 * (shopInfoLoaded, shopInfo, shopId, shopName). Answers the ShopInfo2; null (failure) without a
 * "result".
 */
public class ShopInfoRequest extends AbsBusinessRequest {

    public ShopInfoRequest(Context context, Message message) {
        super(context, message);
    }

    @Override
    protected String createRequestHost() {
        return UrlConfig.BUSINESS_URL + "wd_wd_shop_getInfo.do";
    }

    @Override
    protected Object parseResponse(Object response) throws JSONException {
        JSONObject obj = ((JSONObject) response).optJSONObject("result");
        if (obj == null) {
            return null;
        }
        // Text fields default to empty strings and booleans to false when their keys are absent.
        ShopInfo2 shop = new ShopInfo2();
        shop.setId(obj.optString("shopId"));
        shop.setName(obj.optString("shopName"));
        shop.setLogoUrl(obj.optString("logo"));
        shop.setShopUrl(obj.optString("shopUrl"));
        shop.setDescription(obj.optString("description"));
        shop.setNote(obj.optString("note"));
        shop.setWeixin(obj.optString("weixin"));
        shop.setWeixinUrl(obj.optString("weixinUrl"));
        shop.setVoiceUrl(obj.optString("voiceUrl"));
        shop.setVoiceSeconds(obj.optInt("voiceSeconds"));
        shop.setCollectCount(obj.optInt("collectCount"));
        // Unlike the other counts, an absent or non-numeric salesCount reads as -1, not 0, so zero
        // sales and a missing figure stay distinguishable.
        shop.setSalesCount(obj.optInt("salesCount", -1));
        shop.setGoodsCount(obj.optInt("goodsCount"));
        shop.setUnprocessedOrderCount(obj.optInt("unprocessedOrderCount"));
        shop.setBalance(obj.optString("balance"));
        shop.setSecuredTrans(obj.optBoolean("securedTrans"));
        shop.setDistribution(obj.optBoolean("distribution"));
        shop.setShopCreated(obj.optBoolean("shopCreated"));
        shop.setShopActive(obj.optBoolean("shopActive"));
        // Reads the saved account, marks the shop loaded, mirrors its id and name, and then writes
        // it back. Saving must come after these assignments, or the stored account would miss
        // them.
        AccountInfo account = LoginHelper.getAccountInfo(mContext);
        account.shopInfoLoaded = true;
        account.shopInfo = shop;
        account.shopId = shop.getId();
        account.shopName = shop.getName();
        LoginHelper.saveAccountInfo(mContext, account);
        return shop;
    }
}
