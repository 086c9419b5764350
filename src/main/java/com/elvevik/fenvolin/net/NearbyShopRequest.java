/*
 * Asks near_shop.do for one page of shops around a location and returns a CategoryListResponse.
 * The page number is the one passed to the constructor, not one read from the reply. Categories
 * are parsed only when withCategories is set, so later pages of the same list leave categories
 * null. Each shop entry fills only id, shopName and logoUrl of a ShopInfo.
 */
package com.elvevik.fenvolin.net;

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
 * The shops near a location (lat, lng, category_name, poi_sign, page, limit): near_shop.do. Its
 * "result" holds address, poiSign, categories ({id, name}) and shops ({shopId, shopName,
 * shopImgUrl}); the page is the one asked for. withCategories marks the first request, whose
 * categories become the tabs.
 */
public class NearbyShopRequest extends AbsBusinessRequest {

    private final int page;
    private final boolean withCategories;

    public NearbyShopRequest(Context context, Map<String, String> params, Message message, int page) {
        // Defaults to false, which means no categories, the case for every page after the first.
        this(context, params, message, page, false);
    }

    public NearbyShopRequest(Context context, Map<String, String> params, Message message, int page,
            boolean withCategories) {
        super(context, params, message);
        this.page = page;
        this.withCategories = withCategories;
    }

    @Override
    protected String createRequestHost() {
        return UrlConfig.BUSINESS_URL + "near_shop.do";
    }

    @Override
    protected Object parseResponse(Object response) throws JSONException {
        JSONObject result = ((JSONObject) response).optJSONObject("result");
        CategoryListResponse data = new CategoryListResponse();
        data.page = page;
        data.items = new ArrayList<ShopInfo>();
        // With no result object the answer still carries the page number and an empty shop list,
        // while address, poiSign and categories stay null.
        if (result == null) {
            return data;
        }
        data.address = result.optString("address");
        data.poiSign = result.optString("poiSign");
        // When this flag is false the categories array is skipped even if the reply contains one,
        // so the tabs built from the first page are not rebuilt.
        if (withCategories) {
            data.categories = new ArrayList<Category>();
            JSONArray categories = result.optJSONArray("categories");
            for (int i = 0; categories != null && i < categories.length(); i++) {
                JSONObject json = categories.getJSONObject(i);
                Category category = new Category();
                category.id = json.optString("id");
                category.name = json.optString("name");
                data.categories.add(category);
            }
        }
        JSONArray shops = result.optJSONArray("shops");
        // A missing shops array counts as zero entries. A non-object entry throws JSONException
        // and fails the whole page.
        for (int i = 0; shops != null && i < shops.length(); i++) {
            JSONObject json = shops.getJSONObject(i);
            ShopInfo shop = new ShopInfo();
            shop.id = json.optString("shopId");
            shop.shopName = json.optString("shopName");
            shop.logoUrl = json.optString("shopImgUrl");
            data.items.add(shop);
        }
        return data;
    }
}
