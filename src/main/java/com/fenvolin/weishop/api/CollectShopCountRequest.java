/*
 * Requests the shop's collecting users and turns the JSON answer into a CollectShopPage. Each
 * entry holds a user id, name, head image url and time.
 */
package com.fenvolin.weishop.api;

import android.content.Context;
import android.os.Message;

import com.elvevik.fenvolin.common.UrlConfig;
import com.elvevik.fenvolin.request.AbsBusinessRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Loads the users who follow (collect) the shop; answers a CollectShopPage, null (failure) without a "result". */
public class CollectShopCountRequest extends AbsBusinessRequest {

    public CollectShopCountRequest(Context context, Message message) {
        super(context, message);
    }

    @Override
    protected String createRequestHost() {
        return UrlConfig.BUSINESS_URL + "wd_wd_shop_getCollectUsers.do";
    }

    @Override
    protected Object parseResponse(Object response) throws JSONException {
        JSONObject obj = ((JSONObject) response).optJSONObject("result");
        if (obj == null) {
            return null;
        }
        CollectShopPage page = new CollectShopPage();
        page.items = new ArrayList<CollectShopItem>();
        // A result without items still yields a page, with an empty list.
        JSONArray list = obj.optJSONArray("items");
        if (list != null) {
            for (int i = 0; i < list.length(); i++) {
                JSONObject o = list.optJSONObject(i);
                // Entries that are not objects are skipped; in [{"userId":"7"}, 5], only the first
                // becomes an item.
                if (o == null) {
                    continue;
                }
                CollectShopItem item = new CollectShopItem();
                // optString gives an empty string for a missing key, so that item has userId "7"
                // and an empty name, head url and time.
                item.userId = o.optString("userId");
                item.userName = o.optString("userName");
                item.headUrl = o.optString("headUrl");
                item.time = o.optString("time");
                page.items.add(item);
            }
        }
        return page;
    }
}
