/*
 * Requests one page of a shop's products with a caller-chosen ordering and page size. It maps the
 * "result" array into ProductInfo objects and returns them with the requested page number. The
 * page is stored in the constructor because parseResponse has no other way to know it.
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

public class GetShopProductRequest extends AbsBusinessRequest {


    private int mPage;

    public GetShopProductRequest(Context ctx, Message msg, String shopId, int orderBy, int page, int countPerPage) {
        super(ctx, msg);
        Map<String, String> params = new HashMap<String, String>(1);
        params.put("shopId", shopId);
        params.put("orderBy", String.valueOf(orderBy));
        // "" + page gives the same decimal text as String.valueOf; orderBy and countPerPage are
        // passed on without checks.
        params.put("page", "" + page);
        params.put("pageSize", "" + countPerPage);
        setParams(params);
        mPage = page;
    }

    @Override
    protected String createRequestHost() {
        return ServerHosts.API_HOST + "shop/getShopItems";
    }

    @Override
    protected Object parseResponse(Object response) throws JSONException {
        // A missing "result" array or a non-object entry throws and aborts the parse, while
        // missing fields inside an entry read as empty or 0. Unlike the category listing, each
        // entry here also keeps its reqID.
        JSONArray jsonArray = ((JSONObject)response).getJSONArray("result");
        List<ProductInfo> products = new ArrayList<ProductInfo>();
        for(int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObj = jsonArray.getJSONObject(i);
            ProductInfo info = new ProductInfo();
            //解析数据，封装到ProductInfo中
            info.id = jsonObj.optString("itemId");
            info.reqID = jsonObj.optString("reqID");
            info.imgUrl = jsonObj.optString("itemMainPic");
            info.itemPrice = new Price(jsonObj.optLong("itemPrice"));
            info.itemOriginPrice = new Price(jsonObj.optLong("itemOrignalPrice"));
            info.title = jsonObj.optString("itemTitle");
            info.discount = DiscountParser.parse(jsonObj.optInt("discount"));
            info.sales = jsonObj.optInt("itemSoldQuantity");
            products.add(info);
        }

        GetShopProductResponse shopProductResponse = new GetShopProductResponse();
        shopProductResponse.products = products;
        // Echoes the page sent in the request, since the response body does not supply it.
        shopProductResponse.page = mPage;

        return shopProductResponse;
    }

    public static class GetShopProductResponse {
        public List<ProductInfo> products;

        public int page;
    }
}
