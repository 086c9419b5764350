/*
 * Shared reader that turns the goods JSON of several shop APIs into GoodsItem objects. The
 * requests call parseList for "items" arrays, parse for a single good, and parseTags for tag
 * arrays. Absent keys become defaults rather than errors: "" for strings, 0 for numbers, false for
 * booleans. The exceptions are imageUrls, skus and defaultTagId, which stay null when absent.
 */
package com.fenvolin.weishop.request;

import com.elvevik.fenvolin.model.Price;
import com.fenvolin.weishop.model.GoodsItem;
import com.fenvolin.weishop.model.SkuItem;
import com.fenvolin.weishop.model.Tag;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** Reads a good ({itemId, name, imgs[], price (fen), stock, skus[], tags[] …}) of the shop APIs. */
public class GoodsParser {

    public static GoodsItem parse(JSONObject o) {
        GoodsItem item = new GoodsItem();
        // The same "itemId" value fills id, itemId and goodsId, so TemplateItem lookups and goods
        // code see one key.
        item.setId(o.optString("itemId"));
        item.setItemId(o.optString("itemId"));
        item.setGoodsId(o.optString("itemId"));
        item.setBabyId(o.optString("babyId", o.optString("itemId")));
        item.setProductId(o.optString("productId"));
        item.setReqId(o.optString("reqID"));
        item.setName(o.optString("name"));
        item.setDescription(o.optString("description"));
        item.setSummary(o.optString("summary"));
        item.setImageUrl(o.optString("imageUrl"));
        item.setUrl(o.optString("url"));
        // optLong gives 0 when "price" is missing or not numeric, so a good never has a null
        // Price.
        item.setPrice(new Price(o.optLong("price")));
        item.setStock(o.optString("stock"));
        item.setTagIndex(o.optString("tagId"));
        // The has check keeps an absent key as null instead of the empty string optString would
        // give.
        item.setDefaultTagId(o.has("defaultTagId") ? o.optString("defaultTagId") : null);
        item.setTagName(o.optString("tagName"));
        item.setVoiceUrl(o.optString("voiceUrl"));
        item.setVoiceSeconds(o.optInt("voiceSeconds"));
        item.setDistribution(o.optBoolean("distribution"));
        item.setBrandName(o.optString("brandName"));
        item.setCategory(o.optString("category"));
        item.setLabel(o.optString("label"));
        item.setAddTime(o.optString("addTime"));
        // Without an "imgs" array imageUrls stays null. With one, every entry is kept, and a
        // non-string entry becomes its string form.
        JSONArray imgs = o.optJSONArray("imgs");
        if (imgs != null) {
            List<String> urls = new ArrayList<String>();
            for (int i = 0; i < imgs.length(); i++) {
                urls.add(imgs.optString(i));
            }
            item.setImageUrls(urls);
        }
        JSONArray skus = o.optJSONArray("skus");
        if (skus != null) {
            ArrayList<SkuItem> list = new ArrayList<SkuItem>();
            for (int i = 0; i < skus.length(); i++) {
                JSONObject s = skus.optJSONObject(i);
                // Entries that are not JSON objects are skipped, so the SKU list can be shorter
                // than the array.
                if (s != null) {
                    SkuItem sku = new SkuItem();
                    sku.setTitle(s.optString("title"));
                    sku.setPrice(s.optString("price"));
                    sku.setStock(s.optString("stock"));
                    list.add(sku);
                }
            }
            item.setSkus(list);
        }
        // parseTags never returns null, so tags is always a list after parsing.
        item.setTags(parseTags(o.optJSONArray("tags")));
        return item;
    }

    /** [{id, name}] as Tags; an empty list for null. */
    public static List<Tag> parseTags(JSONArray tags) {
        List<Tag> list = new ArrayList<Tag>();
        if (tags != null) {
            for (int i = 0; i < tags.length(); i++) {
                JSONObject t = tags.optJSONObject(i);
                if (t != null) {
                    // Non-object entries are skipped; id and name become "" when missing.
                    list.add(new Tag(t.optString("id"), t.optString("name")));
                }
            }
        }
        return list;
    }

    /** The goods of result "items"; an empty list without one. */
    public static List<GoodsItem> parseList(JSONArray items) {
        // Order of the array is kept, and entries that are not objects are dropped. For example,
        // [good, 5, good] yields two GoodsItems.
        List<GoodsItem> list = new ArrayList<GoodsItem>();
        if (items != null) {
            for (int i = 0; i < items.length(); i++) {
                JSONObject o = items.optJSONObject(i);
                if (o != null) {
                    list.add(parse(o));
                }
            }
        }
        return list;
    }
}
