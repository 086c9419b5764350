package com.elvevik.fenvolin.activity;

import android.os.Handler;
import android.os.Message;

import com.elvevik.fenvolin.request.AbsBusinessRequest;

import org.json.JSONObject;

/**
 * Takes the paid order on the main thread: its amount, status and order number fill the labels.
 * A failed request leaves the labels as the layout has them.
 */
class PayResultHandler extends Handler {

    private final PayResultActivity activity;

    PayResultHandler(PayResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.arg1 != AbsBusinessRequest.ACTION_SUCCESS || !(msg.obj instanceof JSONObject)) {
            PayResultActivity.logger.warn("order info not loaded: " + msg.obj);
            return;
        }
        JSONObject order = (JSONObject) msg.obj;
        activity.amountText = order.optString("amount");
        activity.statusText = order.optString("status");
        activity.orderLabel = order.optString("orderId", activity.orderId);
        activity.refreshOrderInfo();
    }
}
