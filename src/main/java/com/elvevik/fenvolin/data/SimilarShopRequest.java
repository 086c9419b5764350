/*
 * A business request for the shops similar to one shop. The host comes from UrlConfig.BUSINESS_URL
 * when the request asks for it, and parseResponse turns the JSON answer into a list of ShopInfo.
 */
package com.elvevik.fenvolin.data;

import android.content.Context;
import android.os.Message;

import com.elvevik.fenvolin.common.UrlConfig;
import com.elvevik.fenvolin.model.ShopInfo;
import com.elvevik.fenvolin.request.AbsBusinessRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Map;

/**
 * The shops similar to a shop (combine_app_id): recomSimilarShop.do. Each entry of "result" is
 * {shopId, shopName, shopImgUrl, isFavorite, favoriteCount}; the answer is an ArrayList of ShopInfo.
 */
public class SimilarShopRequest extends AbsBusinessRequest {

    public SimilarShopRequest(Context context, Map<String, String> params, Message message) {
        super(context, params, message);
    }

    @Override
    protected String createRequestHost() {
        // The base is read on each call, so a host changed by ServerHosts.use applies to requests
        // built afterwards.
        return UrlConfig.BUSINESS_URL + "recomSimilarShop.do";
    }

    @Override
    protected Object parseResponse(Object response) throws JSONException {
        // A missing or non-array "result" gives null here, and the loop then returns an empty list
        // instead of failing.
        JSONArray array = ((JSONObject) response).optJSONArray("result");
        ArrayList<ShopInfo> shops = new ArrayList<ShopInfo>();
        for (int i = 0; array != null && i < array.length(); i++) {
            // getJSONObject throws JSONException when an entry is not an object, which fails the
            // whole parse.
            JSONObject json = array.getJSONObject(i);
            ShopInfo shop = new ShopInfo();
            // The opt getters fill in defaults for missing fields: an empty string, false, or 0.
            shop.id = json.optString("shopId");
            shop.shopName = json.optString("shopName");
            shop.logoUrl = json.optString("shopImgUrl");
            shop.isFavorite = json.optBoolean("isFavorite");
            shop.collectCount = json.optInt("favoriteCount");
            shops.add(shop);
        }
        return shops;
    }
}
