/*
 * Requests one page of a shop category's products and turns the "result" array into ProductInfo
 * objects, returned together with the requested page number. The constructor builds every query
 * parameter and remembers the page. parseResponse later echoes that page back, so the list can be
 * matched to the request that produced it.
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

public class GetShopCategoryProductRequest extends AbsBusinessRequest {

    private int mPage;
    /**
     * A fixed page size sent as "pageSize"; this request offers no way to change it.
     */
    private final static int LIMIT = 50;

    public GetShopCategoryProductRequest(Context ctx, Message msg, String shopId, String categoryId, int page) {
        super(ctx, msg);
        // The capacity hint of 1 is only a starting size; the HashMap grows to hold all four
        // parameters.
        Map<String, String> params = new HashMap<String, String>(1);
        params.put("shopId", shopId);
        params.put("categoryId", categoryId);
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(LIMIT));
        setParams(params);
        mPage = page;
    }

    @Override
    protected String createRequestHost() {
        return ServerHosts.API_HOST + "shop/getShopCategoryItems";
    }

    @Override
    protected Object parseResponse(Object response) throws JSONException {
        // Uses strict getters, so a missing "result" array or a non-object element throws
        // JSONException and aborts the whole parse. Missing fields inside an element fall back to
        // empty or 0, and an empty array yields an empty list.
        JSONArray jsonArray = ((JSONObject)response).getJSONArray("result");
        List<ProductInfo> products = new ArrayList<ProductInfo>();
        for(int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObj = jsonArray.getJSONObject(i);
            ProductInfo info = new ProductInfo();
            //解析数据并封装到ProductInfo中
            info.id = jsonObj.optString("itemId");
            info.imgUrl = jsonObj.optString("itemMainPic");
            info.itemPrice = new Price(jsonObj.optLong("itemPrice"));
            info.itemOriginPrice = new Price(jsonObj.optLong("itemOrignalPrice"));
            info.title = jsonObj.optString("itemTitle");
            info.discount = DiscountParser.parse(jsonObj.optInt("discount"));
            info.sales = jsonObj.optInt("itemSoldQuantity");
            products.add(info);
        }

        GetShopCategoryProductResponse shopCategoryProductResponse = new GetShopCategoryProductResponse();
        shopCategoryProductResponse.products = products;
        // The page comes from the constructor, not from the response body.
        shopCategoryProductResponse.page = mPage;

        return shopCategoryProductResponse;
    }

    public static class GetShopCategoryProductResponse {
        public List<ProductInfo> products;

        public int page;
    }
}
