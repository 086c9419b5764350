package com.fenvolin.payment.request;

import android.content.Context;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A payment request parsed by parseResult; one that needs the user's authorization goes in the
 * encrypted form.
 */
public abstract class BaseRequest2 extends RequestCallbacks {

    public BaseRequest2(Context context, Map postData, RequestCallback callback) {
        super(context, postData, callback);
    }

    protected abstract Object parseResult(JSONObject response) throws JSONException;

    protected boolean isAuthRequired() {
        return false;
    }

    @Override
    protected Object parseResponse(JSONObject data) throws Exception {
        return parseResult(data);
    }

    @Override
    protected boolean isCryptoRequired() {
        return isAuthRequired();
    }
}
