/*
 * Loads the shop's customers together with two counters and maps them into a CustomerPage of
 * CustomerItem rows. Only a Message is handed to AbsBusinessRequest, with no params map; the
 * endpoint comes from createRequestHost and parseResponse reads the result object.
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

/** Loads the shop's customers (visitors and buyers); answers a CustomerPage, null (failure) without a "result". */
public class CustomerListRequest extends AbsBusinessRequest {

    public CustomerListRequest(Context context, Message message) {
        super(context, message);
    }

    @Override
    protected String createRequestHost() {
        return UrlConfig.BUSINESS_URL + "wd_wd_customer_getList.do";
    }

    @Override
    protected Object parseResponse(Object response) throws JSONException {
        JSONObject obj = ((JSONObject) response).optJSONObject("result");
        if (obj == null) {
            return null;
        }
        CustomerPage page = new CustomerPage();
        // optInt yields 0 when a counter is missing or not a number, so the page shows zero rather
        // than failing.
        page.liveCustomerCount = obj.optInt("liveCustomerCount");
        page.allCustomerCount = obj.optInt("allCustomerCount");
        // Created before the items check, so the page's list is never null even when the reply has
        // no items array.
        page.items = new ArrayList<CustomerItem>();
        JSONArray list = obj.optJSONArray("items");
        if (list != null) {
            for (int i = 0; i < list.length(); i++) {
                JSONObject o = list.optJSONObject(i);
                // Non-object elements are skipped rather than aborting the whole parse.
                if (o == null) {
                    continue;
                }
                CustomerItem item = new CustomerItem();
                // Missing keys become empty strings through optString; the row binders show an
                // empty userName as the anonymous fallback name.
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
