/*
 * Sends the result of one bridge call back to its caller, either to a native ResultCallback or to
 * page JavaScript. The WebView is held weakly, and sendResult throws JsCallbackException once it
 * is gone. Without a handler, sendResult builds a status/data JSON object and runs
 * Cambridge.onComplete with the callback id through loadUrl.
 */
package com.fenvolin.jsbridge;

import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.android.internal.util.Predicate;
import com.qualator.lib.jsbridge.core.ResultCallback;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

/**
 * JS回调Java处理，
 * 一种回调方式是直接上下文中取callbackId，然后用webView.loadUrl的方式调用js，一个JsCallback中可以进行多次调用；
 */
public class JsCallback {
    //为false时不允许再发送回调
    private boolean permanent = true;

    /**
     * When set, results go to this handler and no JavaScript runs.
     */
    private ResultCallback resultHandler;

    //与该JsCallback关联的WebView,通过loadUrl的方式进行回调
    private WeakReference<WebView> webViewRef;
    //js回调的标识,用于标识js中对应的回调函数
    private String callbackId;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public void setResultHandler(ResultCallback resultHandler) {
        this.resultHandler = resultHandler;
    }

    public JsCallback(WebView webView, String callbackId) {
        webViewRef = new WeakReference<>(webView);
        this.callbackId = callbackId;
    }

    /**
     * 发送JS回调,即调用JS中指定callbackId对应的函数
     *
     * @param isSuccess 为true表示成功，为false表示失败
     * @param msg       回调参数描述信息
     * @param data      Js回调参数信息，以json的方式展示
     * @throws JsCallbackException WebView已被回收或回调不允许再次调用时抛出
     */
    public void sendResult(boolean isSuccess, String msg, JSONObject data) throws JsCallbackException {
        WebView webView = webViewRef.get();
        if (webView == null) {
            throw new JsCallbackException("the WebView related to the JsCallback has been recycled");
        }
        if (!permanent) {
            throw new JsCallbackException("the JsCallback isn't permanent,cannot be called more than once");
        }
        JSONObject callbackParams = new JSONObject();
        try {
            // Only data reaches the handler. A failure with null data becomes {"errorMsg": msg};
            // otherwise the success flag and message are dropped.
            if (resultHandler != null) {
                if (!isSuccess && data == null) {
                    data = new JSONObject();
                    data.putOpt("errorMsg", msg);
                }
                resultHandler.send(data);
                return;
            } else {
                JSONObject status = new JSONObject();
                // Success with an empty msg gives {"code":0,"msg":"SUCCESS"}. Failure with msg "x"
                // gives {"code":1,"msg":"x"}, and failure with an empty msg has no msg key.
                status.put("code", isSuccess ? 0 : 1);
                if (!isSuccess && !TextUtils.isEmpty(msg)) {
                    status.putOpt("msg", msg);
                }
                if (isSuccess) {
                    status.putOpt("msg", TextUtils.isEmpty(msg) ? "SUCCESS" : msg);
                }
                callbackParams.putOpt("status", status);
                if (data != null) {
                    callbackParams.putOpt("data", data);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // JSON or handler errors are rethrown as JsCallbackException with the original
            // exception's text.
            throw new JsCallbackException(String.valueOf(e));
        }
        // quote turns the id into an escaped JS string literal; a null id becomes the string
        // "null".
        String executeJs = String.format("javascript:Cambridge.onComplete(%s, %s);",
                JSONObject.quote(String.valueOf(callbackId)), String.valueOf(callbackParams));
        Log.d("JsCallBack", executeJs);
        webView.loadUrl(executeJs);
    }

    /**
     * Checked, so every caller of sendResult must handle a recycled WebView or a refused call.
     */
    public static class JsCallbackException extends Exception {
        static {
            if (Boolean.FALSE) {
                System.out.println(Predicate.class);
            }
        }

        public JsCallbackException(String msg) {
            super(msg);
        }
    }
}
