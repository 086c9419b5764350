/*
 * Fetches and parses the promotion page. The endpoint is the API host plus promotion/getItems, and
 * parseResponse turns the JSON answer into a PromotionData. The flat items become BabyItem entries
 * of the template list. Each group goes through parseGroup, which builds BabyItem2 products with
 * their own field names, and tabs are read inline into PromotionTab objects. A missing result
 * yields an empty page rather than null.
 */
package com.elvevik.fenvolin.net;

import android.content.Context;
import android.os.Message;

import com.elvevik.fenvolin.common.ServerHosts;
import com.elvevik.fenvolin.model.BabyItem;
import com.elvevik.fenvolin.model.BabyItem2;
import com.elvevik.fenvolin.request.AbsBusinessRequest;
import com.elvevik.fenvolin.template.TemplateItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The promoted items between two time stamps (promotion/getItems, optionally of a domainName):
 * "result" holds "items" ({itemId, name, imgUrl, price, url, type, reqID}) and the page's
 * minTimeStamp / maxTimeStamp; a tabbed page's also holds "groups" ({type, title, minTimeStamp,
 * maxTimeStamp, items}), "tabs" ({domainName, title, showType, singleTab, notice}) and "notice".
 */
public class PromotionRequest extends AbsBusinessRequest {

    public PromotionRequest(Context context, Map<String, String> params, Message message) {
        super(context, params, message);
    }

    @Override
    protected String createRequestHost() {
        // The endpoint is the plain concatenation of apiHost and the path, with no separator added
        // here.
        return ServerHosts.apiHost + "promotion/getItems";
    }

    @Override
    protected Object parseResponse(Object response) throws JSONException {
        // The response must be a JSONObject or the cast throws ClassCastException; a missing or
        // non-object result gives null and leaves every field but items at its default.
        JSONObject result = ((JSONObject) response).optJSONObject("result");
        PromotionData data = new PromotionData();
        // items is set before the null check, so callers always get a list, empty when result or
        // its items array is absent.
        data.items = new ArrayList<TemplateItem>();
        if (result != null) {
            // optLong yields 0 for a missing bound, so an answer lacking maxTimeStamp reports 0
            // instead of failing.
            data.minTimeStamp = result.optLong("minTimeStamp");
            data.maxTimeStamp = result.optLong("maxTimeStamp");
            JSONArray array = result.optJSONArray("items");
            for (int i = 0; array != null && i < array.length(); i++) {
                // getJSONObject throws JSONException when an entry is not an object, which aborts
                // the whole parse instead of skipping that entry.
                JSONObject json = array.getJSONObject(i);
                BabyItem item = new BabyItem();
                item.itemId = json.optString("itemId");
                item.name = json.optString("name");
                item.imageUrl = json.optString("imgUrl");
                item.price = json.optLong("price");
                item.itemUrl = json.optString("url");
                item.type = json.optString("type");
                item.reqId = json.optString("reqID");
                data.items.add(item);
            }
            // The null fallback keeps an absent notice as null instead of an empty string.
            data.notice = result.optString("notice", null);
            JSONArray groups = result.optJSONArray("groups");
            // groups and tabs are allocated only when their arrays exist: "groups":[] gives a list
            // of size 0, while no groups key leaves the field null.
            if (groups != null) {
                data.groups = new ArrayList<PromotionGroup>();
                for (int i = 0; i < groups.length(); i++) {
                    data.groups.add(parseGroup(groups.getJSONObject(i)));
                }
            }
            JSONArray tabs = result.optJSONArray("tabs");
            if (tabs != null) {
                data.tabs = new ArrayList<PromotionTab>();
                for (int i = 0; i < tabs.length(); i++) {
                    JSONObject json = tabs.getJSONObject(i);
                    PromotionTab tab = new PromotionTab();
                    tab.domainName = json.optString("domainName");
                    tab.title = json.optString("title");
                    tab.showType = json.optInt("showType");
                    tab.singleTab = json.optBoolean("singleTab");
                    // As with the page notice, an absent tab notice stays null.
                    tab.notice = json.optString("notice", null);
                    data.tabs.add(tab);
                }
            }
        }
        return data;
    }

    /**
     * Builds a group whose items list is never null; its BabyItem2 products take itemId as id and
     * name as title, and no type is read for them.
     */
    private static PromotionGroup parseGroup(JSONObject json) throws JSONException {
        PromotionGroup group = new PromotionGroup();
        group.type = json.optInt("type");
        group.title = json.optString("title");
        group.minTimeStamp = json.optLong("minTimeStamp");
        group.maxTimeStamp = json.optLong("maxTimeStamp");
        List<BabyItem2> items = new ArrayList<BabyItem2>();
        JSONArray array = json.optJSONArray("items");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            BabyItem2 item = new BabyItem2();
            item.id = o.optString("itemId");
            item.title = o.optString("name");
            item.imageUrl = o.optString("imgUrl");
            item.price = o.optLong("price");
            item.url = o.optString("url");
            item.reqId = o.optString("reqID");
            items.add(item);
        }
        group.items = items;
        return group;
    }
}
