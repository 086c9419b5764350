/*
 * Fetches one page of product search hits and turns each into a ProductInfo. The caller fills a
 * Params with the PageParams fields plus keyword, sort field and order. The constructor hands that
 * Params' map to AbsBusinessRequest, and createRequestHost names the endpoint. parseResponse maps
 * each entry of the reply's result array and wraps the list in a SearchProductResult.
 */
package com.elvevik.fenvolin.request;

import android.content.Context;
import android.os.Message;

import com.elvevik.fenvolin.common.ServerHosts;
import com.elvevik.fenvolin.model.Price;
import com.elvevik.fenvolin.model.ProductInfo;
import com.elvevik.fenvolin.util.DiscountParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the product search (search/getItemList): keyword, sort field ("" combined,
 * "soldQuantity", "price") and, for the price sort, the order ("asc" or "desc").
 */
public class SearchProductRequest extends AbsBusinessRequest {

    public SearchProductRequest(Context context, Message msg, Params params) {
        super(context, params.params, msg);
    }

    @Override
    protected String createRequestHost() {
        return ServerHosts.serviceHost + "search/getItemList";
    }

    @Override
    protected Object parseResponse(Object response) throws JSONException {
        // optJSONArray gives null when result is missing or not an array. The loop's null test
        // then leaves the list empty instead of failing.
        JSONArray jsonArray = ((JSONObject) response).optJSONArray("result");
        List<ProductInfo> products = new ArrayList<ProductInfo>();
        for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
            JSONObject jsonObj = jsonArray.getJSONObject(i);
            ProductInfo info = new ProductInfo();
            info.id = jsonObj.optString("itemId");
            info.reqID = jsonObj.optString("reqID");
            info.imgUrl = jsonObj.optString("itemMainPic");
            // Prices arrive as whole numbers, 0 when absent, and are wrapped in Price. The
            // original price is read from the key "itemOrignalPrice" exactly as written, so
            // renaming it here would make every original price 0.
            info.itemPrice = new Price(jsonObj.optLong("itemPrice"));
            info.itemOriginPrice = new Price(jsonObj.optLong("itemOrignalPrice"));
            info.title = jsonObj.optString("itemTitle");
            // The integer discount, 0 when missing, goes through DiscountParser.parse before it is
            // stored.
            info.discount = DiscountParser.parse(jsonObj.optInt("discount"));
            info.sales = jsonObj.optInt("itemSoldQuantity");
            products.add(info);
        }
        // An absent or empty array still yields a result whose productInfos is an empty list, not
        // null.
        SearchProductResult result = new SearchProductResult();
        result.productInfos = products;
        return result;
    }

    public static class Params extends APIRequest.PageParams {
        public void setKeyword(String keyword) {
            put("keyword", keyword);
        }

        public void setSortField(String sortField) {
            put("sortField", sortField);
        }

        public void setOrderBy(String orderBy) {
            put("orderBy", orderBy);
        }
    }

    public static class SearchProductResult {
        public List<ProductInfo> productInfos;
    }
}
