/*
 * Asks the business server for the shop's open-order counts and reads them from the reply's
 * "result" object into an OrderCount.
 */
package com.fenvolin.weishop.request;

import android.content.Context;
import android.os.Message;

import com.elvevik.fenvolin.common.UrlConfig;
import com.elvevik.fenvolin.request.AbsBusinessRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** Counts the shop's open orders; answers an OrderCount, null (failure) without a "result". */
public class OrderCountRequest extends AbsBusinessRequest {

    public OrderCountRequest(Context context, Message message) {
        super(context, message);
    }

    @Override
    protected String createRequestHost() {
        return UrlConfig.BUSINESS_URL + "wd_wd_order_getCount.do";
    }

    @Override
    protected Object parseResponse(Object response) throws JSONException {
        JSONObject obj = ((JSONObject) response).optJSONObject("result");
        if (obj == null) {
            return null;
        }
        OrderCount count = new OrderCount();
        // optInt falls back to 0 when a count is absent or not numeric, so {"waitPayCount":3}
        // gives 3 waiting for payment and 0 waiting for a price change.
        count.waitPayCount = obj.optInt("waitPayCount");
        count.waitPriceChangeCount = obj.optInt("waitPriceChangeCount");
        return count;
    }
}
