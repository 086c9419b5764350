package com.fenvolin.payment.request;

import android.content.Context;

import java.util.Map;

/**
 * A payment request whose result is a plain text value (e.g. the kdid of KdidRequest).
 */
public abstract class BaseTextRequest extends RequestCallbacks<String> {

    public BaseTextRequest(Context context, Map postData, RequestCallback<String> callback) {
        super(context, postData, callback);
    }
}
