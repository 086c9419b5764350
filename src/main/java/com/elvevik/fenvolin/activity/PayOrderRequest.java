/*
 * Builds a business request for one order's info. The order id is the only parameter, the host is
 * the API host plus the order-info path, and the reply is narrowed to its result object.
 */
package com.elvevik.fenvolin.activity;

import android.content.Context;
import android.os.Message;

import com.elvevik.fenvolin.common.ServerHosts;
import com.elvevik.fenvolin.request.AbsBusinessRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The paid order the result screen shows (apiHost + order/getOrderInfo, by orderId); answers the
 * "result" object of the reply.
 */
class PayOrderRequest extends AbsBusinessRequest {

    PayOrderRequest(Context context, String orderId, Message message) {
        // params is static so it can run inside the super call, before the instance is
        // constructed.
        super(context, params(orderId), message);
    }

    private static Map<String, String> params(String orderId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("orderId", orderId);
        return params;
    }

    @Override
    protected String createRequestHost() {
        return ServerHosts.apiHost + "order/getOrderInfo";
    }

    @Override
    protected Object parseResponse(Object response) throws JSONException {
        // getJSONObject throws JSONException when result is missing or is not an object; the cast
        // requires the response to be a JSONObject.
        return ((JSONObject) response).getJSONObject("result");
    }
}
