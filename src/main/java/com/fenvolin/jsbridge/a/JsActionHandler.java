/*
 * Declares a bridge action callback: handle receives the WebView, the JSON parameters and a
 * JsCallback for the reply, and JsBridgeConfig stores one as its login handler.
 */
package com.fenvolin.jsbridge.a;

import android.webkit.WebView;

import com.android.internal.util.Predicate;
import com.fenvolin.jsbridge.JsCallback;

import org.json.JSONObject;

public interface JsActionHandler {
    boolean begin$ = begin$();

    static boolean begin$() {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
        return true;
    }

    public void handle(WebView webView, JSONObject params, JsCallback callback);
}
