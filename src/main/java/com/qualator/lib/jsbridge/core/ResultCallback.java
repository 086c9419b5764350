/*
 * Sends a result back to the page: send wraps the stored bridge parameters and an optional JSON
 * payload into a call to KDJSBridge2.onComplete and passes it to the bridge's loadUrl as a
 * javascript: URL. withBridgeParam must be called before send, because without a bridge parameter
 * that has a non-empty callbackId only a warning is logged.
 */
package com.qualator.lib.jsbridge.core;

import android.text.TextUtils;
import android.util.Log;

import com.android.internal.util.Predicate;
import com.qualator.lib.jsbridge.handler.WebViewBridge;
import com.qualator.lib.jsbridge.model.BridgeParam;

import org.json.JSONObject;

public class ResultCallback {

    private WebViewBridge callback;
    private BridgeParam bridgeParam;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    ResultCallback(WebViewBridge callback) {
        this.callback = callback;
    }

    /**
     * Returns this so the call can be chained onto construction.
     */
    ResultCallback withBridgeParam(BridgeParam bridgeParam) {
        this.bridgeParam = bridgeParam;
        return this;
    }

   public void send(JSONObject param) {
        if(bridgeParam != null && !TextUtils.isEmpty(bridgeParam.callbackId)){
            JSONObject resultJson = new JSONObject();
            try {
                resultJson.put("bridgeParam", bridgeParam.toJson());
                // A null payload just leaves out the param key, so the page receives only
                // bridgeParam.
                if(param != null) {
                    resultJson.put("param", param);
                }
            } catch (Exception e) {
                Log.e("JSBridge", "result handle exception", e);
            }
            // Still built if a put above threw, so the page may get a partly filled object.
            String result = "javascript:KDJSBridge2.onComplete(" + resultJson.toString() + ");";
            if(callback != null) {
                callback.loadUrl(result);
            }
        } else {
            Log.w("JSBridge", "callbackID not exists!");
        }
    }
}
