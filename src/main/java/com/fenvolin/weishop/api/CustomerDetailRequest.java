/*
 * Fetches the goods one customer looked at or bought and turns the JSON reply into a
 * CustomerDetailPage of BabyItem entries. The caller's params map and the Message that receives
 * the result go straight to AbsBusinessRequest; createRequestHost picks the endpoint and
 * parseResponse maps each element of result.items onto a BabyItem.
 */
package com.fenvolin.weishop.api;

import android.content.Context;
import android.os.Message;

import com.elvevik.fenvolin.common.UrlConfig;
import com.elvevik.fenvolin.request.AbsBusinessRequest;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The goods of one customer (param visitor_userID); answers a CustomerDetailPage. */
public class CustomerDetailRequest extends AbsBusinessRequest {

    public CustomerDetailRequest(Context context, Map<String, String> params, Message message) {
        super(context, params, message);
    }

    @Override
    protected String createRequestHost() {
        return UrlConfig.BUSINESS_URL + "wd_wd_customer_getDetail.do";
    }

    @Override
    protected Object parseResponse(Object response) throws JSONException {
        // A reply without a result object yields null instead of an empty page, so a failed answer
        // can be told apart from a customer with no goods.
        JSONObject obj = ((JSONObject) response).optJSONObject("result");
        if (obj == null) {
            return null;
        }
        CustomerDetailPage page = new CustomerDetailPage();
        // The list is created before items is read, so a parsed page always has a non-null,
        // possibly empty, list.
        page.items = new ArrayList<BabyItem>();
        JSONArray list = obj.optJSONArray("items");
        if (list != null) {
            for (int i = 0; i < list.length(); i++) {
                JSONObject o = list.optJSONObject(i);
                // Elements that are not JSON objects are skipped, so the page can hold fewer
                // entries than the array; e.g. [obj, 5, obj] gives two items.
                if (o == null) {
                    continue;
                }
                BabyItem item = new BabyItem();
                // optString gives an empty string for a missing key, so no field is null; the
                // reply keys itemId and reqID differ from the field names they fill.
                item.babyId = o.optString("itemId");
                item.babyUrl = o.optString("url");
                item.imageUrl = o.optString("imageUrl");
                item.title = o.optString("title");
                item.reqId = o.optString("reqID");
                page.items.add(item);
            }
        }
        return page;
    }
}
