/*
 * Static helpers that turn theme JSON objects into model objects, each choosing its branch from
 * the object's "type" string. The single-item parsers return a ThemeItemInfo subclass, or null
 * when the type does not match, so several can be tried on the same object. The duotu and datu
 * parsers return a list whose first element is a header carrying the list size and the
 * caller-supplied counter, followed by one entry per sub-item. Required nodes are read with
 * getJSONObject, which throws JSONException when absent; optional fields use opt* defaults.
 */
package com.elvevik.fenvolin.request;

import android.text.TextUtils;

import com.elvevik.fenvolin.util.DiscountParser;
import com.elvevik.fenvolin.model.CollocationThemeItemInfo;
import com.elvevik.fenvolin.model.DatuThemeItemInfo;
import com.elvevik.fenvolin.model.DatuThemeItemInfo.DatuItem;
import com.elvevik.fenvolin.model.DuotuThemeItemInfo;
import com.elvevik.fenvolin.model.DuotuThemeItemInfo.DuotuItem;
import com.elvevik.fenvolin.model.Price;
import com.elvevik.fenvolin.model.ProductInfo;
import com.elvevik.fenvolin.model.ProductThemeItemInfo;
import com.elvevik.fenvolin.model.PromotionInfo;
import com.elvevik.fenvolin.model.ShopInfo;
import com.elvevik.fenvolin.model.ShopThemeItemInfo;
import com.elvevik.fenvolin.model.ThemeInfo;
import com.elvevik.fenvolin.model.ThemeItemInfo;
import com.fenvolin.lib.log.Logger;
import com.fenvolin.lib.log.LoggerFactory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析类
 * 
 */
public final class ThemeParser {
    private static final Logger logger = LoggerFactory.getLogger("ThemeParser");

    /**
     * The private constructor keeps this class from being instantiated, since every member is
     * static.
     */
    private ThemeParser() {
    }

    /**
     * Reads most fields from the nested attrs.datas object but the title from the top-level
     * object; a missing attrs or datas throws JSONException.
     */
    public static ThemeInfo parseThemeListItemInfo(JSONObject obj) throws JSONException {
        JSONObject json = obj.getJSONObject("attrs").getJSONObject("datas");
        ThemeInfo themeItem = new ThemeInfo();
        themeItem.imageUrl = json.optString("pic");
        themeItem.jumpUrl = json.optString("forwardUrl");
        themeItem.h5url = json.optString("h5url");
        themeItem.moduleType = json.optString("moduleType");
        themeItem.id = json.optString("id");
        themeItem.title = obj.optString("title");
        return themeItem;
    }

    /**
     * Unlike parseThemeListItemInfo, this reads url, h5url, id and title from the top-level object
     * and only pic and content from attrs; attrs itself is required.
     */
    public static ThemeInfo parseThemeInfo(JSONObject jsonObj) throws JSONException {
        JSONObject json = jsonObj.getJSONObject("attrs");
        ThemeInfo themeInfo = new ThemeInfo();
        themeInfo.jumpUrl = jsonObj.optString("url");
        themeInfo.h5url = jsonObj.optString("h5url");
        themeInfo.imageUrl = json.optString("pic");
        themeInfo.description = json.optString("content");
        themeInfo.id = jsonObj.optString("id");
        themeInfo.title = jsonObj.optString("title");
        return themeInfo;
    }

    /**
     * Accepts only the four suit types and returns null for any other type. attrs and attrs.datas
     * are required, while items and display are optional.
     */
    public static ThemeItemInfo parseDapeiThemeItemInfo(JSONObject json) throws JSONException {
        ThemeItemInfo themeItemInfo = null;
        String type = json.optString("type");
        if ("suit_5.1".equals(type) || "suit_5.1_buy".equals(type) || "suit3_5.1".equals(type)
                || "suit3_5.1_buy".equals(type)) {
            JSONObject attrs = json.getJSONObject("attrs");
            if (attrs != null) {
                JSONObject datas = attrs.getJSONObject("datas");
                if (datas != null) {
                    JSONArray items = attrs.optJSONArray("items");
                    JSONObject display = attrs.optJSONObject("display");

                    CollocationThemeItemInfo collocationThemeItemInfo = new CollocationThemeItemInfo();
                    collocationThemeItemInfo.id = json.optString("themeId");

                    if (display != null) {
                        collocationThemeItemInfo.title = display.optString("title");
                        collocationThemeItemInfo.description = display.optString("content");
                    }

                    if ("suit_5.1_buy".equals(type) || "suit3_5.1_buy".equals(type)) { // 可购买
                                                                                       // 大搭配
                        collocationThemeItemInfo.canBuy = true;
                    } else {
                        collocationThemeItemInfo.canBuy = false;
                    }
                    // 搭配商品
                    ProductInfo product = new ProductInfo();
                    // The main product comes from datas, with the raw long prices wrapped in
                    // Price; a missing price gives Price(0).
                    product.imgUrl = datas.optString("pic");
                    product.id = datas.optString("itemId");
                    product.itemPrice = new Price(datas.optLong("price"));
                    product.itemOriginPrice = new Price(datas.optLong("pricemsrp"));

                    collocationThemeItemInfo.product = product;
                    if (items != null) {
                        List<ProductInfo> productInfos = new ArrayList<ProductInfo>();
                        for (int i = 0; i < items.length(); i++) {
                            JSONObject object = items.getJSONObject(i);
                            ProductInfo productInfo = new ProductInfo();
                            productInfo.id = object.optString("itemId");
                            // Every collocation product takes reqID from the parent datas object
                            // rather than its own item entry, so all of them share the main
                            // product's reqID.
                            productInfo.reqID = datas.optString("reqID");
                            productInfo.itemPrice = new Price(object.optLong("price"));
                            productInfo.itemOriginPrice = new Price(object.optLong("pricemsrp"));
                            productInfo.imgUrl = object.optString("pic");
                            productInfos.add(productInfo);
                        }

                        // When items is absent, products is left unassigned, whereas
                        // parseHaodianThemeItemInfo assigns an empty list in that case.
                        collocationThemeItemInfo.products = productInfos;
                    }
                    themeItemInfo = collocationThemeItemInfo;

                }
            }
        }
        return themeItemInfo;
    }

    /**
     * Handles only the "10jian" type. attrs and attrs.datas are required and parsed into a
     * single-product ProductThemeItemInfo with the same fields as parse10yuanThemeItemInfo.
     */
    public static ThemeItemInfo parse10jianThemeItemInfo(JSONObject json) throws JSONException {
        ThemeItemInfo themeItemInfo = null;
        String type = json.optString("type");
        if ("10jian".equals(type)) {
            JSONObject attrs = json.getJSONObject("attrs");
            JSONObject datas = attrs.getJSONObject("datas");
            ProductThemeItemInfo itemInfo = new ProductThemeItemInfo();
            itemInfo.id = json.optString("themeId");
            ProductInfo product = new ProductInfo();
            product.id = datas.optString("itemId");
            product.reqID = datas.optString("reqID");
            product.imgUrl = datas.optString("pic");
            product.title = datas.optString("title");
            product.description = datas.optString("content");
            product.itemPrice = new Price(datas.optLong("price"));
            product.itemOriginPrice = new Price(datas.optLong("pricemsrp"));
            product.stock = datas.optInt("stock");
            // postfee is read as an int, and discount is read as a string before
            // DiscountParser.parse, whereas parseTemaiThemeItemInfo reads discount with optInt.
            product.postage = new Price(datas.optInt("postfee"));
            product.discount = DiscountParser.parse(datas.optString("discount"));

            itemInfo.product = product;
            themeItemInfo = itemInfo;
        }
        return themeItemInfo;
    }

    /**
     * Uses the same product mapping as parse10jianThemeItemInfo, but accepts "10yuan" and
     * "10yuan_common".
     */
    public static ThemeItemInfo parse10yuanThemeItemInfo(JSONObject json) throws JSONException {
        ThemeItemInfo themeItemInfo = null;
        String type = json.optString("type");
        if ("10yuan".equals(type) || "10yuan_common".equals(type)) {
            JSONObject attrs = json.getJSONObject("attrs");
            if (attrs != null) {
                JSONObject datas = attrs.getJSONObject("datas");
                if (datas != null) {
                    ProductThemeItemInfo itemInfo = new ProductThemeItemInfo();
                    itemInfo.id = json.optString("themeId");
                    ProductInfo product = new ProductInfo();
                    product.id = datas.optString("itemId");
                    product.reqID = datas.optString("reqID");
                    product.imgUrl = datas.optString("pic");
                    product.title = datas.optString("title");
                    product.description = datas.optString("content");
                    product.itemPrice = new Price(datas.optLong("price"));
                    product.itemOriginPrice = new Price(datas.optLong("pricemsrp"));
                    product.stock = datas.optInt("stock");
                    product.postage = new Price(datas.optInt("postfee"));
                    product.discount = DiscountParser.parse(datas.optString("discount"));

                    itemInfo.product = product;
                    themeItemInfo = itemInfo;
                }
            }
        }
        return themeItemInfo;
    }

    /**
     * Handles the "sale" type, adding a buy limit, a promotion window, up to three tags and icon
     * flags to the product fields the 10jian parser reads. currentTime must use the same unit and
     * clock as startTime and endTime, since it is subtracted from them directly.
     */
    public static ThemeItemInfo parseTemaiThemeItemInfo(JSONObject json, long currentTime)
            throws JSONException {
        ThemeItemInfo themeItemInfo = null;
        String type = json.optString("type");
        if ("sale".equals(type)) {
            JSONObject attrs = json.getJSONObject("attrs");
            JSONObject datas = attrs.getJSONObject("datas");
            ProductThemeItemInfo itemInfo = new ProductThemeItemInfo();
            itemInfo.id = json.optString("themeId");
            ProductInfo product = new ProductInfo();
            product.id = datas.optString("itemId");
            product.reqID = datas.optString("reqID");
            product.imgUrl = datas.optString("pic");
            product.title = datas.optString("title");
            product.description = datas.optString("content");
            product.itemPrice = new Price(datas.optLong("price"));
            product.itemOriginPrice = new Price(datas.optLong("pricemsrp"));
            product.stock = datas.optInt("stock");
            product.postage = new Price(datas.optInt("postfee"));
            product.discount = DiscountParser.parse(datas.optInt("discount"));
            product.limit = datas.optInt("buyLimit");

            PromotionInfo promotionInfo = new PromotionInfo();
            promotionInfo.startTime = datas.optLong("startTime");
            promotionInfo.endTime = datas.optLong("endTime");
            // Remaining times are signed; for example, startTime 1000 with currentTime 1500 gives
            // startRemainingTime -500.
            promotionInfo.startRemainingTime = promotionInfo.startTime - currentTime;
            promotionInfo.endRemainingTime = promotionInfo.endTime - currentTime;

            product.promotionInfo = promotionInfo;

            String tag1 = datas.optString("suggestTag1");
            String tag2 = datas.optString("suggestTag2");
            String tag3 = datas.optString("suggestTag3");
            // Empty or missing tags are skipped, so the list holds zero to three entries in
            // suggestTag1, suggestTag2, suggestTag3 order.
            List<String> listTag = new ArrayList<String>(3);
            if (!TextUtils.isEmpty(tag1)) {
                listTag.add(tag1);
            }
            if (!TextUtils.isEmpty(tag2)) {
                listTag.add(tag2);
            }
            if (!TextUtils.isEmpty(tag3)) {
                listTag.add(tag3);
            }
            product.tags = listTag;

            String icons = datas.optString("icons");
            if (!TextUtils.isEmpty(icons)) {
                // icons is a comma-separated list of codes. Unknown codes are ignored and
                // duplicates set the same flag again; for example, "1,3" sets isShowDiscount,
                // isBaoyou and isRecommend.
                String[] icon = icons.split(",");
                if (icon != null) {
                    for (String str : icon) {
                        if ("3".equals(str)) {// 推荐
                            product.isRecommend = true;
                        } else if ("2".equals(str)) {// 秒杀
                            product.isSecondKill = true;
                        } else if ("1".equals(str)) {// 包邮
                            product.isShowDiscount = true;
                            product.isBaoyou = true;
                        }
                    }
                }
            }

            itemInfo.product = product;
            themeItemInfo = itemInfo;
        }
        return themeItemInfo;
    }

    /**
     * Handles only "haodian_5.1". Shop details come from attrs.datas, with the id read from
     * "sellerId" and the name from "title". Each entry of the optional items array contributes
     * just an image and a price, and products is an empty list when items is absent.
     */
    public static ThemeItemInfo parseHaodianThemeItemInfo(JSONObject json) throws JSONException {
        ThemeItemInfo themeItemInfo = null;
        String type = json.optString("type");
        if ("haodian_5.1".equals(type)) {
            JSONObject attrs = json.getJSONObject("attrs");
            JSONObject datas = attrs.getJSONObject("datas");
            ShopThemeItemInfo shopthemeInfo = new ShopThemeItemInfo();
            shopthemeInfo.id = json.optString("themeId");
            ShopInfo shopInfo = new ShopInfo();
            shopInfo.id = datas.optString("sellerId");
            shopInfo.reqID = datas.optString("reqID");
            shopInfo.shopName = datas.optString("title");
            shopInfo.decription = datas.optString("content");
            shopInfo.logoUrl = datas.optString("logo");
            shopthemeInfo.shop = shopInfo;

            List<ProductInfo> products = new ArrayList<ProductInfo>();
            JSONArray items = attrs.optJSONArray("items");
            if (items != null) {
                for (int i = 0; i < items.length(); i++) {
                    ProductInfo productInfo = new ProductInfo();
                    JSONObject object = items.getJSONObject(i);
                    productInfo.imgUrl = object.optString("pic");
                    productInfo.itemPrice = new Price(object.optLong("price"));
                    products.add(productInfo);
                }
            }

            shopthemeInfo.products = products;
            themeItemInfo = shopthemeInfo;
        }
        return themeItemInfo;
    }

    /**
     * For the "duotu" type, returns a list led by a header DuotuThemeItemInfo holding an empty
     * DuotuItem, followed by one entry per element of attrs.datas. The header's itemCount counts
     * itself plus the entries, so three datas entries give 4, while each entry carries itemCount
     * 1. Every element gets duotuThemeCounter as its index, and other types return null.
     */
    public static List<ThemeItemInfo> parseDuotuThemeItemInfo(JSONObject json, int duotuThemeCounter)
            throws JSONException {
        List<ThemeItemInfo> themeItemInfos = null;
        String type = json.optString("type");
        if ("duotu".equals(type)) {
            themeItemInfos = new ArrayList<ThemeItemInfo>();
            JSONObject attrs = json.getJSONObject("attrs");
            String id = json.optString("themeId");

            int count = 1;
            // Without a datas key the list holds only the header, with itemCount 1.
            if (attrs.has("datas")) {
                JSONArray jsonDatas = attrs.optJSONArray("datas");
                count += jsonDatas.length();
                for (int index = 0; index < jsonDatas.length(); index++) {
                    JSONObject itemObject = jsonDatas.getJSONObject(index);
                    // The cast holds because the private overload builds a DuotuThemeItemInfo.
                    themeItemInfos.add((DuotuThemeItemInfo) parseDuotuThemeItemInfo(id, itemObject,
                            duotuThemeCounter));
                }
            }

            DuotuThemeItemInfo duotuItem = new DuotuThemeItemInfo();
            duotuItem.itemCount = count;
            duotuItem.showIndex = true;
            duotuItem.index = duotuThemeCounter;
            duotuItem.item = new DuotuItem();
            // The header is inserted at position 0 after the loop, so it precedes the entries even
            // though it is built last.
            themeItemInfos.add(0, duotuItem);
        }
        return themeItemInfos;
    }

    /**
     * For the "itempics" type with a datas object, returns a list whose first element is built
     * from attrs.datas with showIndex set, followed by one entry per element of attrs.pics. Unlike
     * the duotu list, every element, the first included, carries the full count. Other types, or a
     * missing datas, return null.
     */
    public static List<ThemeItemInfo> parseDatuThemeItemInfo(JSONObject json, int datuThemeCounter)
            throws JSONException {
        List<ThemeItemInfo> themeItemInfos = null;
        String type = json.optString("type");
        if ("itempics".equals(type)) {
            JSONObject attrs = json.getJSONObject("attrs");
            if (attrs != null) {
                JSONObject datas = attrs.optJSONObject("datas");
                if (datas != null) {
                    String id = json.optString("themeId");
                    themeItemInfos = new ArrayList<ThemeItemInfo>();

                    int count = 1;
                    if (attrs.has("pics")) {
                        JSONArray jsonDatas = attrs.optJSONArray("pics");
                        // count is complete before the loop runs, so two pics, for example, give
                        // every element itemCount 3.
                        count += jsonDatas.length();
                        for (int index = 0; index < jsonDatas.length(); index++) {
                            JSONObject itemObject = jsonDatas.getJSONObject(index);
                            themeItemInfos.add(parseDatuItemInfo(id, itemObject, count,
                                    datuThemeCounter));
                        }
                    }
                    // Only this datas-based element gets showIndex set to true; the pics elements
                    // are left unchanged.
                    ThemeItemInfo itemInfo = parseDatuItemInfo(id, datas, count, datuThemeCounter);
                    itemInfo.showIndex = true;
                    themeItemInfos.add(0, itemInfo);
                }
            }
        }
        return themeItemInfos;
    }

    /**
     * Builds one DatuThemeItemInfo with the shared theme id, list size and theme counter, copying
     * the display fields of json into a DatuItem; missing keys become empty strings or 0.
     */
    private static ThemeItemInfo parseDatuItemInfo(String id, JSONObject json, int count, int order) {
        DatuThemeItemInfo themeInfo = new DatuThemeItemInfo();
        themeInfo.id = id;
        themeInfo.itemCount = count;
        themeInfo.index = order;

        DatuItem item = new DatuItem();
        item.setTitle(json.optString("title"));
        item.setDescription(json.optString("content"));
        item.setItemId(json.optString("itemId"));
        item.setPrice(json.optLong("price"));
        item.setPricemsrp(json.optLong("pricemsrp"));
        item.setUrl(json.optString("url"));
        item.setPic(json.optString("pic"));
        themeInfo.item = item;

        return themeInfo;
    }

    /**
     * Builds one duotu sub-item with itemCount fixed at 1; the list size is kept only on the
     * header built by the public overload.
     */
    private static ThemeItemInfo parseDuotuThemeItemInfo(String id, JSONObject json, int order) {
        DuotuThemeItemInfo duotuThemeInfo = new DuotuThemeItemInfo();
        duotuThemeInfo.id = id;
        duotuThemeInfo.itemCount = 1;
        duotuThemeInfo.index = order;

        DuotuItem item = new DuotuItem();
        item.setTitle(json.optString("title"));
        item.setDescription(json.optString("content"));
        item.setItemId(json.optString("itemId"));
        item.setPrice(json.optLong("price"));
        item.setPricemsrp(json.optLong("pricemsrp"));
        item.setUrl(json.optString("url"));
        item.setPic(json.optString("pic"));
        item.setTitle(json.optString("title"));
        duotuThemeInfo.item = item;
        return duotuThemeInfo;
    }

}
