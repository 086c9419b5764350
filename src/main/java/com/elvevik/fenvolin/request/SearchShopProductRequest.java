/*
 * Searches items inside one shop by keyword, asking for pages of LIMIT items, and maps each
 * "result" entry into a ProductInfo. The response pairs the product list with the page number that
 * was requested, so the receiver can tell which page it got.
 */
package com.elvevik.fenvolin.request;

import android.content.Context;
import android.os.Message;

import com.elvevik.fenvolin.util.DiscountParser;
import com.elvevik.fenvolin.common.ServerHosts;
import com.elvevik.fenvolin.model.Price;
import com.elvevik.fenvolin.model.ProductInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索店铺商品的请求
 *
 */
public class SearchShopProductRequest extends AbsBusinessRequest {

    /**
     * Page size sent with every search. The reply is not trimmed to it and is parsed as returned.
     */
    private static final int LIMIT = 50;

    private int mPage;

    public SearchShopProductRequest(Context context,
                                    Message responseMsg,
                                    String shopId,
                                    String keyword,
                                    int page) {
        super(context, responseMsg);

        Map<String,String> params = new HashMap<String,String>(1);
        params.put("shopId", shopId);
        params.put("word", keyword);
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(LIMIT));
        setParams(params);

        mPage = page;
    }

    @Override
    protected String createRequestHost() {
        return ServerHosts.apiHost+ "shop/searchShopItems";
    }

    @Override
    protected Object parseResponse(Object response) throws JSONException {
        JSONObject jsonObject = (JSONObject)response;
        // Unlike the per-field reads below, getJSONArray throws when "result" is missing, so such
        // a reply fails the parse instead of giving an empty list.
        JSONArray arrayResult = jsonObject.getJSONArray("result");
        List<ProductInfo> products = new ArrayList<ProductInfo>();
        for (int i=0; i<arrayResult.length(); i++) {
            JSONObject objectItem = arrayResult.getJSONObject(i);

            ProductInfo product = new ProductInfo();
            // Every field is read with optString, optLong or optInt, so a missing field becomes an
            // empty string or 0 instead of failing the item.
            product.id = objectItem.optString("itemId");
            product.reqID = objectItem.optString("reqID");
            product.imgUrl = objectItem.optString("itemMainPic");
            product.itemPrice = new Price(objectItem.optLong("itemPrice"));
            // The original price is read from the key "itemOrignalPrice" as spelled. Both prices
            // are whole numbers wrapped in Price, so a missing price becomes a Price of 0.
            product.itemOriginPrice = new Price(objectItem.optLong("itemOrignalPrice"));
            product.title = objectItem.optString("itemTitle");
            // The raw integer discount goes through DiscountParser, and an absent discount passes
            // 0.
            product.discount = DiscountParser.parse(objectItem.optInt("discount"));
            product.sales = objectItem.optInt("itemSoldQuantity");

            products.add(product);
        }

        SearchShopProductResponse resp = new SearchShopProductResponse();
        resp.products = products;
        resp.page = mPage;
        return resp;
    }

    public static class SearchShopProductResponse {
        public List<ProductInfo> products;
        public int page;
    }
}
