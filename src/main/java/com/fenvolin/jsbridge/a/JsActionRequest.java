/*
 * Bundles the WebView, JSON parameters and JsCallback of one bridge call into a single object.
 */
package com.fenvolin.jsbridge.a;

import android.webkit.WebView;

import com.android.internal.util.Predicate;
import com.fenvolin.jsbridge.JsCallback;

import org.json.JSONObject;

public class JsActionRequest {
    private WebView webView;
    private JSONObject params;
    private JsCallback callback;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    /**
     * Stores the three references as given, with no null checks or copying.
     */
    public JsActionRequest(WebView webView, JSONObject params, JsCallback callback) {
        this.webView = webView;
        this.params = params;
        this.callback = callback;
    }
}
