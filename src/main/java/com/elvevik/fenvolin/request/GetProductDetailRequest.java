/*
 * Turns the item-detail endpoint's JSON into a single ProductDetailModel. parseResponse takes the
 * "result" node and hands it, with one fresh model, to nine private parsers; each reads its own
 * keys and fills its own fields, so their order does not change the outcome. Nodes such as "shop",
 * "sale" or "video" that are absent leave their fields untouched. Most scalar reads use org.json's
 * opt* methods, which give 0, false or an empty string instead of throwing. The comment parser
 * reads required keys with get* and catches failures per entry.
 */
package com.elvevik.fenvolin.request;

import android.content.Context;
import android.os.Message;

import com.elvevik.fenvolin.common.ServerHosts;
import com.elvevik.fenvolin.model.CommentInfo;
import com.elvevik.fenvolin.model.Price;
import com.elvevik.fenvolin.model.ProductDetailModel;
import com.elvevik.fenvolin.model.ProductDetailModel.ProductItems;
import com.elvevik.fenvolin.model.ProductDetailModel.VideoInfo;
import com.elvevik.fenvolin.model.SaleInfo;
import com.elvevik.fenvolin.model.ShopInfo;
import com.elvevik.fenvolin.model.SkuInfo;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取商品详情请求
 */
public class GetProductDetailRequest extends AbsBusinessRequest {

    /**
     * Params and the reply Message go straight to the base request; this class adds only the
     * endpoint and the parsing.
     */
    public GetProductDetailRequest(Context ctx, Map<String, String> params, Message msg) {
        super(ctx, params, msg);
    }

    @Override
    protected String createRequestHost() {
        // The request URL is API_HOST followed by "item/getItemDetail", with no separator added
        // here.
        return ServerHosts.API_HOST + "item/getItemDetail";
    }

    @Override
    protected Object parseResponse(Object response) {
        // The cast expects the base request to hand over a parsed JSONObject; every parser below
        // reads from this one "result" node and writes into the same model instance.
        JSONObject jsonObject = ((JSONObject) response).optJSONObject("result");
        ProductDetailModel productDetailModel = new ProductDetailModel();
        parseProductJson(jsonObject, productDetailModel);//直接解析商品与key有关的字段
        parseSkuJson(jsonObject, productDetailModel);//解析SKU数据
        parseSaleJson(jsonObject, productDetailModel);//解析促销部分
        parseShopJson(jsonObject, productDetailModel);//解析店铺部分
        parseCommentsJson(jsonObject, productDetailModel);//解析评论部分
        parseImagesAndDescrptionsJson(jsonObject, productDetailModel);//解析图片和描述 部分
        parseVideoJson(jsonObject, productDetailModel);//解析视屏部分
        parseProductRecommendsJson(jsonObject, productDetailModel);
        parseProductSimilarsJson(jsonObject, productDetailModel);
        return productDetailModel;
    }

    /**
     * 店铺部分
     *
     * @param object
     * @param productDetailModel
     */
    private void parseShopJson(JSONObject object, ProductDetailModel productDetailModel) {
        // Without a "shop" object, shopInfo stays unset on the model; otherwise a new ShopInfo is
        // assigned even if every key inside it is missing.
        JSONObject shop = object.optJSONObject("shop");
        if (shop != null) {
            ShopInfo shopInfo = new ShopInfo();
            shopInfo.id = shop.optString("shopId");//店铺ID
            shopInfo.shopName = shop.optString("shopName");//店铺名称
            // shopType falls back to -1 rather than optInt's usual 0, so an absent type reads as
            // -1 and stays distinct from a sent 0.
            shopInfo.shopType = shop.optInt("shopType", -1);  //店铺类型
            shopInfo.shopImageUrl = shop.optString("shopImgUrl");
            shopInfo.shopGrade = shop.optInt("shopGrade");//店铺评分
            shopInfo.danbaojiaoyi = shop.optBoolean("danbaojiaoyi", false);
            shopInfo.huodaofukuan = shop.optBoolean("huodaofukuan", false);
            shopInfo.qitiantuihuo = shop.optBoolean("qitiantuihuo", false);
            shopInfo.brandLicensing = shop.optBoolean("brandLicensing", false);
            shopInfo.brandOfficial = shop.optBoolean("brandOfficial", false);
            shopInfo.bondSeller = shop.optBoolean("bondSeller");
            JSONArray couponArray = shop.optJSONArray("coupons");//优惠券信息
            shopInfo.imID = shop.optString("imId");
            shopInfo.platfromLogoUrl = shop.optString("platformImgUrl");
            // coupons is assigned only for a non-empty array, so an absent or empty list leaves
            // the field at ShopInfo's own initial value.
            if (couponArray != null && couponArray.length() > 0) {
                //获取优惠信息
                ArrayList<String> combineCoupons = new ArrayList<String>();
                for (int i = 0; i < couponArray.length(); i++) {
                    try {
                        // Each element is cast to String; an element that get() rejects is logged
                        // and skipped, so the list can be shorter than the array.
                        String strCoupons = (String) couponArray.get(i);
                        combineCoupons.add(strCoupons);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                shopInfo.coupons = combineCoupons;
            }
            productDetailModel.shopInfo = shopInfo;
        }
    }

    /**
     * 解析comments节点
     *
     * @param result
     * @param productDetailModel
     */
    private void parseCommentsJson(JSONObject result, ProductDetailModel productDetailModel) {
        // The entries sit in a nested "comments" array inside the "comments" object. "count" is
        // read even when that array is absent, so commentCount is set independently of how many
        // entries are parsed.
        JSONObject comments = result.optJSONObject("comments");
        if (comments != null) {
            JSONArray commentArray = comments.optJSONArray("comments");
            productDetailModel.commentCount = comments.optInt("count");//评论总数
            if (commentArray != null) {
                ArrayList<CommentInfo> commentInfos = new ArrayList<CommentInfo>();
                // One formatter serves the whole loop and renders in the device's default time
                // zone.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                if (commentArray.length() >= 0) {
                    for (int i = 0; i < commentArray.length(); i++) {
                        try {
                            CommentInfo commentInfo = new CommentInfo();
                            // buyerName, comment, commentReply and score are read with get*, so an
                            // entry missing any of them throws, is caught below and is dropped;
                            // addTime alone is optional.
                            JSONObject jsonObject = commentArray.getJSONObject(i);
                            String nickName = jsonObject.getString("buyerName");
                            if (jsonObject.has("addTime")) {
                                long time = jsonObject.getLong("addTime");
                                // addTime is taken as epoch milliseconds: 0 becomes "1970-01-01
                                // 00:00:00" when the default zone is UTC.
                                String timeZone = formatter.format(new Date(time));//"2014-11-26 15:40:00"
                                commentInfo.setTime(timeZone);
                            }
                            commentInfo.setBuyerName(nickName);//评论人
                            String commontLetter = jsonObject.getString("comment");
                            commentInfo.setCommentReply(jsonObject.getString("commentReply"));
                            commentInfo.setCommentContent(commontLetter);
                            commentInfo.setStartCount(jsonObject.getInt("score"));
                            commentInfos.add(commentInfo);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The list is assigned whenever the array exists, so an empty array gives an
                    // empty list rather than leaving the field unset.
                    productDetailModel.commentInfosList = commentInfos;
                }
            }
        }
    }

    /**
     * 解析视屏信息
     *
     * @param result
     * @param productDetailModel
     */
    private void parseVideoJson(JSONObject result, ProductDetailModel productDetailModel) {
        // A missing "video" object leaves videoInfo unset; inside it, absent image sizes read as 0
        // and absent strings as "".
        JSONObject video = result.optJSONObject("video");
        if (video != null) {
            ProductDetailModel.VideoInfo videoInfo = new ProductDetailModel.VideoInfo();
            videoInfo.imgUrl = video.optString("imgUrl");//图片URL
            videoInfo.streamUrl = video.optString("streamUrl");//流URL
            videoInfo.videoFormat = video.optString("format");//格式
            videoInfo.videoImgWidth = video.optInt("imgWidth");//图片宽
            videoInfo.videoImgHeight = video.optInt("imgHeight");//图片高
            productDetailModel.videoInfo = videoInfo;
        }
    }

    /**
     * 解析商品和key相关的字段
     * @param object
     * @param productDetailModel
     */
    private void parseProductJson(JSONObject object, ProductDetailModel productDetailModel) {
        // Unlike the node parsers, this runs every assignment unconditionally, so missing keys
        // become "", 0 or false on the model.
        productDetailModel.productID = object.optString("itemId");//商品ID
        productDetailModel.productImageUrl = object.optString("itemMainPic");//主图
        productDetailModel.productName = object.optString("itemTitle");//商品标题
        long originalPriceValue = object.optLong("itemOrignalPrice");//原价
        // Prices arrive as long values and are wrapped in Price as received, with no scaling here.
        productDetailModel.originalPrice = new Price(originalPriceValue);
        long nowPriceValue = object.optLong("itemPrice");//现价
        productDetailModel.nowPrice = new Price(nowPriceValue);
        productDetailModel.soldCount = object.optInt("itemSoldQuantity");//成销售量
        productDetailModel.stock = object.optInt("itemStock");//库存
        productDetailModel.freeDelivery = object.optBoolean("freeDelivery", false);//是否包邮
        // The integer discount is divided by ten: 85 becomes 8.5, and a missing value becomes 0.0.
        double discountValue = object.optInt("discount") / 10.0f;//折扣
        productDetailModel.discount = (float) discountValue;
        productDetailModel.favoriteCount = object.optInt("favoriteCount");//人气
        productDetailModel.addQualatorCartUrl = object.optString("shoppingCartUrl");//加入微店购物车
        productDetailModel.directBuyUrl = object.optString("directBuyUrl");//立即购买
        // A missing "deliveryFee" is read as 0.
        double deliveryFeeValue = object.optDouble("deliveryFee", 0);
        // Pattern "#.##" keeps at most two decimals and drops trailing zeros, using the default
        // locale's separator: 12.5 gives "12.5", 10.0 gives "10", and 3.456 gives "3.46".
        DecimalFormat df = new DecimalFormat("#.##");
        String deliveryPrice = df.format(deliveryFeeValue);
        productDetailModel.deliveryPrice = deliveryPrice;//快递费用
        productDetailModel.imagesWorldsDescription = object.optString("imgDesc");//图片文字描述
        productDetailModel.remoteArea = object.optString("remoteArea");//偏远地区
        productDetailModel.romoteFreeDelivery = object.optBoolean("remoteFreeDelivery");//偏远地区是否包邮
        productDetailModel.skuByH5 = object.optBoolean("skuByH5");//SKU是否由ｈ５加载
        productDetailModel.shareUrl = object.optString("shareUrl"); //分享的url链接
        productDetailModel.isFavorite = object.optBoolean("isFavorite"); //是否收藏
        productDetailModel.isDelete = object.optBoolean("isDelete"); //该商品是否已删除
    }

    /**
     * 解析推荐商品
     *
     * @param jsonObject
     * @param productDetailModel
     */
    private void parseProductRecommendsJson(JSONObject jsonObject, ProductDetailModel productDetailModel) {
        // The list is set only for a non-empty array; each entry keeps its own reqID alongside its
        // id, main picture and current price.
        JSONArray recommendItems = jsonObject.optJSONArray("recommendItems");
        //推荐商品数据
        if (recommendItems != null && recommendItems.length() > 0) {
            ArrayList<ProductDetailModel.ProductItems> recommendProducts = new ArrayList<ProductDetailModel.ProductItems>();
            for (int i = 0; i < recommendItems.length(); i++) {
                ProductDetailModel.ProductItems productItem = new ProductDetailModel.ProductItems();
                JSONObject recommendItem = recommendItems.optJSONObject(i);
                productItem.productID = recommendItem.optString("itemId");
                productItem.reqID = recommendItem.optString("reqID");
                productItem.productPic = recommendItem.optString("itemMainPic");
                long nowPriceValue = recommendItem.optLong("itemPrice");
                productItem.PriceNow = new Price(nowPriceValue);
                recommendProducts.add(productItem);
            }
            productDetailModel.recommendItemsList = recommendProducts;
        }
    }

    /**
     * 解析同类似商品
     *
     * @param jsonObject
     * @param productDetailModel
     */
    private void parseProductSimilarsJson(JSONObject jsonObject, ProductDetailModel productDetailModel) {
        // The key is looked up exactly as "similiarItems"; any other spelling in the response
        // returns null and leaves similarItemsList unset. Entries map the same way as recommended
        // items.
        JSONArray similarItems = jsonObject.optJSONArray("similiarItems");
        //相似商品数据
        if (similarItems != null && similarItems.length() > 0) {
            ArrayList<ProductDetailModel.ProductItems> similarProducts = new ArrayList<ProductDetailModel.ProductItems>();
            for (int i = 0; i < similarItems.length(); i++) {
                ProductDetailModel.ProductItems productItem = new ProductDetailModel.ProductItems();
                JSONObject similarItem = similarItems.optJSONObject(i);
                productItem.productID = similarItem.optString("itemId");
                productItem.reqID = similarItem.optString("reqID");
                productItem.productPic = similarItem.optString("itemMainPic");
                long nowPriceValue = similarItem.optLong("itemPrice");
                productItem.PriceNow = new Price(nowPriceValue);
                similarProducts.add(productItem);
            }
            productDetailModel.similarItemsList = similarProducts;
        }
    }

    /**
     * 解析 图文混叠部分 和图片部分 imgDescsList imgsList
     *
     * @param jsonObject
     * @param productDetailModel
     */
    private void parseImagesAndDescrptionsJson(JSONObject jsonObject, ProductDetailModel productDetailModel) {
        // The text and image arrays are handled independently: either list can be set without the
        // other, and each is assigned only when its array is non-empty.
        JSONArray imgDescsArray = jsonObject.optJSONArray("imgDescs");//文字部分
        if (imgDescsArray != null && imgDescsArray.length() > 0) {
            ArrayList<String> imagesWorldsDescriptionList = new ArrayList<String>();
            for (int j = 0; j < imgDescsArray.length(); j++) {
                try {
                    // An element that getString rejects is logged and skipped, so list positions
                    // can differ from array positions.
                    imagesWorldsDescriptionList.add(imgDescsArray.getString(j));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            productDetailModel.imgDescsList = imagesWorldsDescriptionList;
        }

        JSONArray imgsArray = jsonObject.optJSONArray("imgs");//图片部分
        if (imgsArray != null && imgsArray.length() > 0) {
            ArrayList<String> images = new ArrayList<String>();
            for (int x = 0; x < imgsArray.length(); x++) {
                try {
                    images.add(imgsArray.getString(x));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            productDetailModel.imgsList = images;
        }

    }

    /**
     * 解析 SKU 部分 skuInfoList  stock
     *
     * @param jsonObject
     * @param productDetailModel
     */
    private void parseSkuJson(JSONObject jsonObject, ProductDetailModel productDetailModel) {
        // Unlike the other array parsers, an empty "sku" array still assigns an empty list; only
        // an absent array leaves skuInfoList unset.
        JSONArray sku = jsonObject.optJSONArray("sku");
        if (sku != null) {
            ArrayList<SkuInfo> skuInfoList = new ArrayList<SkuInfo>();
            for (int i = 0; i < sku.length(); i++) {
                JSONObject sku2 = sku.optJSONObject(i);
                SkuInfo skuInfo = new SkuInfo();
                long price = sku2.optLong("price");
                skuInfo.price = new Price(price);
                // Stock is kept as text: 5 becomes "5", and a missing stock becomes "0".
                int stock = sku2.optInt("stock", 0);
                skuInfo.stock = String.valueOf(stock);
                // The SKU's "title" becomes its property value.
                skuInfo.propertyValue = sku2.optString("title");
                skuInfo.skuID = sku2.optString("id");
                skuInfoList.add(skuInfo);
            }
            productDetailModel.skuInfoList = skuInfoList;
        }
    }

    /**
     * 解析促销信息
     *
     * @param result
     * @param productDetailModel
     */
    private void parseSaleJson(JSONObject result, ProductDetailModel productDetailModel) {
        JSONObject saleJsonObject = result.optJSONObject("sale");
        // With no "sale" object, saleInfo stays unset; otherwise every time and count is copied as
        // received, with 0 for absent keys.
        if (saleJsonObject == null) return;
        SaleInfo saleInfo = new SaleInfo();
        saleInfo.setBeginTime(saleJsonObject.optLong("beginTime"));
        saleInfo.setEndTime(saleJsonObject.optLong("endTime"));
        saleInfo.setCurrentTime(saleJsonObject.optLong("currentTime"));
        saleInfo.setBeginTimeLeft(saleJsonObject.optLong("beginTimeLeft"));
        saleInfo.setEndTimeLeft(saleJsonObject.optLong("endTimeLeft"));
        saleInfo.setLimitCount(saleJsonObject.optInt("limitCount"));
        saleInfo.setSaleStatus(saleJsonObject.optInt("saleStatus"));
        productDetailModel.saleInfo = saleInfo;
    }

}
