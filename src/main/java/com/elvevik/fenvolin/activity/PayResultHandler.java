package com.elvevik.fenvolin.activity;

import android.os.Handler;
import android.os.Message;

import com.elvevik.fenvolin.request.AbsBusinessRequest;
import com.elvevik.fenvolin.request.AbsBusinessResponseHandler;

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
        Object response = msg.obj instanceof AbsBusinessResponseHandler.ResponseEntity
                ? ((AbsBusinessResponseHandler.ResponseEntity) msg.obj).response : null;
        if (msg.arg1 != AbsBusinessRequest.ACTION_SUCCESS || !(response instanceof JSONObject)) {
            PayResultActivity.logger.warn("order info not loaded: " + msg.obj);
            return;
        }
        JSONObject order = (JSONObject) response;
        activity.amountText = order.optString("amount");
        activity.statusText = order.optString("status");
        activity.orderIdText = order.optString("orderId", activity.orderId);
        activity.refreshOrderInfo();
    }
}
