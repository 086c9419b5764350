/*
 * Bridges a web page's pay request to the native pay screen and sends the result back to the page.
 * pay stores the callback and a weak reference to the WebView in static fields, registers a
 * receiver for the pay-result action, and starts PayActivity with the token and ct parameters.
 * When a matching broadcast arrives, the receiver puts resultCode and redirectUrl into a JSON
 * object and passes it to the stored callback, after which the receiver is unregistered. Because
 * the callback and the receiver are shared statics, a second pay call before a result replaces the
 * first callback.
 */
package com.elvevik.fenvolin.webview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.webkit.WebView;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.activity.PayActivity;
import com.elvevik.fenvolin.application.MaiApplication;
import com.fenvolin.jsbridge.BridgeMarker;
import com.fenvolin.lib.util.BroadcastUtil;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class PayModule implements BridgeMarker {

    /**
     * Weak, so holding it here does not by itself keep the WebView from being garbage-collected.
     */
    static WeakReference<WebView> mWeakReference;
    static com.fenvolin.jsbridge.JsCallback mCallback;

    private static final long serialVersionUID = 3962416602527745545L;

    public static final String PAY_ACTION_T0_H5 = "action_pay_result_to_h5";
    /**
     * One receiver instance is shared by every pay call; it is registered in pay and unregistered
     * after a result is delivered.
     */
    private static PayResultReceiver mReceiver = new PayResultReceiver();
    public static final String PAY_STATUS = "payStatus";
    public static final String RESULTCODE = "resultCode";
    public static final String REDIRECT_URL = "redirectUrl";
    static int resultCode;
    static String redirectUrl;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public static void pay(WebView view, JSONObject params,
            com.fenvolin.jsbridge.JsCallback callback) {
        mCallback = callback;
        mWeakReference = new WeakReference<WebView>(view);
        // Registered before the activity starts, so a result broadcast sent by it finds the
        // receiver in place.
        registerPayReceiver();
        // params must be non-null; optString gives empty strings for missing keys, so both extras
        // are always put.
        String token = params.optString("token");
        String ct = params.optString("ct");

        Intent intent = new Intent(view.getContext(), PayActivity.class);
        intent.putExtra("token", token);
        intent.putExtra("ct", ct);
        view.getContext().startActivity(intent);

    }

    static void invokJSCallback(com.fenvolin.jsbridge.JsCallback callback,
                                JSONObject obj) {
        // Always reports success with a null error; any outcome detail travels inside obj.
        invokJSCallback(callback, true, null, obj);
    }

    private static void invokJSCallback(com.fenvolin.jsbridge.JsCallback callback,
            boolean succ, String error, JSONObject obj) {
        try {

            // Unregistration runs only after sendResult returns normally; if it throws
            // JsCallbackException, the receiver stays registered.
            callback.sendResult(succ, error, obj);
            BroadcastUtil.unregisterReceiver(MaiApplication.getAppContext(), mReceiver);
        } catch (com.fenvolin.jsbridge.JsCallback.JsCallbackException e) {
            e.printStackTrace();
        }
    }


    private static void registerPayReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(PAY_ACTION_T0_H5);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        BroadcastUtil.registerReceiver(MaiApplication.getAppContext(), mReceiver, filter);
    }

    /** Hands the pay screen's result (resultCode, redirectUrl) back to the page's JS callback. */
    static class PayResultReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (PAY_ACTION_T0_H5.equals(intent.getAction())) {
                // A missing resultCode extra becomes 0 and a missing redirectUrl becomes null, and
                // putting a null value into JSONObject leaves that key out.
                resultCode = intent.getIntExtra(RESULTCODE, 0);
                redirectUrl = intent.getStringExtra(REDIRECT_URL);
                JSONObject obj = new JSONObject();
                try {
                    obj.put(RESULTCODE, resultCode);
                    obj.put(REDIRECT_URL, redirectUrl);
                } catch (org.json.JSONException e) {
                    // A JSON error is only logged, and the callback still gets whatever was put
                    // into the object before it.
                    e.printStackTrace();
                }
                invokJSCallback(mCallback, obj);
            }
        }
    }
}
