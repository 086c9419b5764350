/*
 * Fetches a shop's detail data for a shop ID and request ID and turns the response into a
 * ShopDetailInfo. The constructor puts both IDs into the parameter map after the base constructor
 * runs. parseResponse then reads the "result" node's flat fields, followed by its categories,
 * coupon strings and recommended products. It returns null when "result" is absent.
 */
package com.elvevik.fenvolin.request;

import android.content.Context;
import android.os.Message;

import com.elvevik.fenvolin.common.ServerHosts;
import com.elvevik.fenvolin.model.Price;
import com.elvevik.fenvolin.model.ProductInfo;
import com.elvevik.fenvolin.model.ShopDetailInfo;
import com.elvevik.fenvolin.model.ShopDetailInfo.CategoryInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetShopDetailRequest extends AbsBusinessRequest {

    public GetShopDetailRequest(Context ctx, Message msg, String shopId, String reqID) {
        super(ctx, msg);
        // The capacity of 1 is only a starting size; the map grows to hold the second entry.
        Map<String, String> params = new HashMap<String, String>(1);
        params.put("shopId", shopId);
        params.put("reqID", reqID);
        // The two-argument base constructor receives no params, so they are supplied here through
        // setParams.
        setParams(params);
    }

    @Override
    protected String createRequestHost() {
        return ServerHosts.API_HOST + "shop/getShopDetail";
    }

    @Override
    protected Object parseResponse(Object response) throws JSONException {
        // info stays null when "result" is missing, and that null is what the caller receives.
        ShopDetailInfo info = null;
        JSONObject jsonResult = ((JSONObject)response).optJSONObject("result");
        if (jsonResult != null) {
            info = new ShopDetailInfo();
            info.id = jsonResult.optString("shopId");
            info.shopName = jsonResult.optString("shopName");
            info.logoUrl = jsonResult.optString("shopImgUrl");
            info.shopImageUrl = jsonResult.optString("shopMainPic");
            info.shopGrade = jsonResult.optInt("shopGrade");
            info.decription = jsonResult.optString("shopDescription");
            info.shareUrl = jsonResult.optString("shareUrl"); //分享的url链接
            info.danbaojiaoyi = jsonResult.optBoolean("danbaojiaoyi", false);
            info.qitiantuihuo = jsonResult.optBoolean("qitiantuihuo",false);
            info.huodaofukuan = jsonResult.optBoolean("huodaofukuan", false);
            info.brandOfficial = jsonResult.optBoolean("brandOfficial", false);
            info.brandLicensing = jsonResult.optBoolean("brandLicensing", false);
            info.bondSeller = jsonResult.optBoolean("bondSeller");
            info.collectCount = jsonResult.optInt("favoriteCount");   //收藏数
            info.isFavorite = jsonResult.optBoolean("isFavorite");    //是否收藏
            info.remoteArea = jsonResult.optString("remoteArea");     //偏远地区
            info.remoteFreeDelivery = jsonResult.optBoolean("remoteFreeDelivery"); //偏远地区是否包邮
            info.freeDeliveryPrice = jsonResult.optInt("freeDeliveryPrice");
            // Unlike the product-detail shop parser, a missing shopType reads as 0 here.
            info.shopType = jsonResult.optInt("shopType"); //店铺类型
            info.imID = jsonResult.optString("imId");
            info.platfromLogoUrl = jsonResult.optString("platformImgUrl");
            //解析店铺分类信息
            JSONArray categoriesJSONArray = jsonResult.optJSONArray("categories");
            // getJSONObject throws for an element that is not an object, and the JSONException
            // leaves parseResponse, so one bad category fails the whole parse rather than being
            // skipped.
            if (categoriesJSONArray != null && categoriesJSONArray.length() > 0) {
                ArrayList<ShopDetailInfo.CategoryInfo> categoryInfoArrayList = new ArrayList<ShopDetailInfo.CategoryInfo>();
                for (int i = 0; i < categoriesJSONArray.length(); i++) {
                    JSONObject jsonObj = categoriesJSONArray.getJSONObject(i);
                    ShopDetailInfo.CategoryInfo categoryInfo = new ShopDetailInfo.CategoryInfo();
                    categoryInfo.categoryID = jsonObj.optInt("categoryId");
                    categoryInfo.categoryName = jsonObj.optString("categoryName");
                    categoryInfoArrayList.add(categoryInfo);
                }
                info.categoryInfoArrayList = categoryInfoArrayList;
            }

            JSONArray couponArray = jsonResult.optJSONArray("coupons");//优惠券信息
            if (couponArray != null && couponArray.length() > 0) {
                //获取优惠信息
                ArrayList<String> coupons = new ArrayList<String>();
                for (int i = 0; i < couponArray.length(); i++) {
                    // optString does not throw here, so each array position adds exactly one
                    // string; the list is assigned only when the array is non-empty.
                    coupons.add(couponArray.optString(i));
                }
                info.coupons = coupons;
            }

            //解析推荐列表信息
            JSONArray recmdJSONArray = jsonResult.optJSONArray("recommendedItems");
            // Entries are read with getJSONObject, as the categories are, so a non-object entry
            // aborts the whole parse.
            if (recmdJSONArray != null && recmdJSONArray.length() > 0) {
                ArrayList<ProductInfo> recommendProducts = new ArrayList<ProductInfo>();
                for (int i = 0; i < recmdJSONArray.length(); i++) {
                    JSONObject jsonObj = recmdJSONArray.getJSONObject(i);
                    ProductInfo productInfo = new ProductInfo();
                    productInfo.id = jsonObj.optString("itemId");
                    productInfo.reqID = jsonObj.optString("reqID");
                    productInfo.title = jsonObj.optString("itemTitle");
                    productInfo.imgUrl = jsonObj.optString("itemMainPic");
                    // Both prices are wrapped in Price as received, and a missing price becomes 0.
                    productInfo.itemPrice = new Price(jsonObj.optLong("itemPrice"));
                    productInfo.itemOriginPrice = new Price(jsonObj.optLong("itemOrignalPrice"));
                    // The discount stays the raw integer as text, so 85 gives "85"; the
                    // product-detail parser divides it by ten instead.
                    productInfo.discount = String.valueOf(jsonObj.optInt("discount"));
                    productInfo.stock = jsonObj.optInt("itemStock");
                    // "itemSoldQuantity" is optional like the fields around it; a missing value
                    // gives zero sales.
                    productInfo.sales = jsonObj.optInt("itemSoldQuantity");
                    recommendProducts.add(productInfo);
                }
                info.recommendProducts = recommendProducts;
            }
        }
        return info;
    }
}
