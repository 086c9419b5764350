/*
 * Turns the cover trend answer into a TrendResponse. The top-level banner and items arrays go
 * through the same two helpers as each category's banner and items. Adverts become AdverInfo
 * entries and items become BabyItem entries. Each category becomes a CategoryItem carrying id,
 * title, its own banner and its own items.
 */
package com.elvevik.fenvolin.net;

import android.content.Context;
import android.os.Message;

import com.elvevik.fenvolin.common.ServerHosts;
import com.elvevik.fenvolin.model.AdverInfo;
import com.elvevik.fenvolin.model.BabyItem;
import com.elvevik.fenvolin.request.AbsBusinessRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Map;

/**
 * The cover trend feed of a domain between two time stamps (trend/getCoverTrend, by domainName):
 * "result" holds "categories" ({id, title, banner, items}), "banner" (the header adverts:
 * {imgUrl, url, name}), "items" ({itemId, name, imgUrl, price, url, type, reqID}) and the page's
 * minTimeStamp / maxTimeStamp.
 */
public class CoverTrendRequest extends AbsBusinessRequest {

    public CoverTrendRequest(Context context, Map<String, String> params, Message message) {
        super(context, params, message);
    }

    @Override
    protected String createRequestHost() {
        return ServerHosts.apiHost + "trend/getCoverTrend";
    }

    @Override
    protected Object parseResponse(Object response) throws JSONException {
        // optJSONObject gives null when "result" is missing or is not an object. The method then
        // returns an answer with only an empty category list, and minTime, maxTime, headerData and
        // list stay as TrendResponse leaves them.
        JSONObject result = ((JSONObject) response).optJSONObject("result");
        TrendResponse data = new TrendResponse();
        // The list is created before the null check, so callers can loop over categories without a
        // null test, even for an empty answer.
        data.categories = new ArrayList();
        if (result != null) {
            data.minTime = result.optLong("minTimeStamp");
            data.maxTime = result.optLong("maxTimeStamp");
            data.headerData = parseBanner(result.optJSONArray("banner"));
            data.list = parseItems(result.optJSONArray("items"));
            JSONArray array = result.optJSONArray("categories");
            // The null test in the loop condition makes a missing categories array count as zero
            // entries. getJSONObject(i) throws JSONException when an entry is not an object, and
            // that fails the whole parse.
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject json = array.getJSONObject(i);
                CategoryItem category = new CategoryItem();
                category.id = json.optString("id");
                category.title = json.optString("title");
                // Each category uses the same parsers as the top level, so its adverts and items
                // have the same shape as the header's.
                category.banner = parseBanner(json.optJSONArray("banner"));
                category.items = parseItems(json.optJSONArray("items"));
                data.categories.add(category);
            }
        }
        return data;
    }

    private static ArrayList<AdverInfo> parseBanner(JSONArray array) throws JSONException {
        ArrayList<AdverInfo> banner = new ArrayList<AdverInfo>();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject json = array.getJSONObject(i);
            AdverInfo adver = new AdverInfo();
            adver.photoUrl = json.optString("imgUrl");
            adver.linkUrl = json.optString("url");
            adver.name = json.optString("name");
            banner.add(adver);
        }
        return banner;
    }

    private static ArrayList parseItems(JSONArray array) throws JSONException {
        ArrayList items = new ArrayList();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject json = array.getJSONObject(i);
            BabyItem item = new BabyItem();
            item.itemId = json.optString("itemId");
            item.name = json.optString("name");
            item.imageUrl = json.optString("imgUrl");
            // optLong reads the price as a whole number and gives 0 when it is missing. Missing
            // text keys come back from optString as empty strings.
            item.price = json.optLong("price");
            item.itemUrl = json.optString("url");
            item.type = json.optString("type");
            item.reqId = json.optString("reqID");
            items.add(item);
        }
        return items;
    }
}
