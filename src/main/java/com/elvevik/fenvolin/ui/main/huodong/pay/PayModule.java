/*
 * Lets a web page start a payment through the JS bridge and closes that page when the payment flow
 * reports back. pay stores the callback and a weak reference to the WebView in static fields,
 * registers one shared receiver, and starts PayActivity with the token and ct values. PayActivity
 * later broadcasts PAY_ACTION_T0_H5; the receiver then unregisters itself and finishes the
 * activity that hosts the WebView. mRegistered keeps the receiver from being registered twice.
 */
package com.elvevik.fenvolin.ui.main.huodong.pay;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.webkit.WebView;

import com.elvevik.fenvolin.application.IDLApplication;
import com.fenvolin.jsbridge.BridgeMarker;
import com.fenvolin.jsbridge.JsCallback;
import com.fenvolin.lib.util.BroadcastUtil;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class PayModule implements BridgeMarker {

    /**
     * One receiver instance shared by every call, so registering and unregistering always target
     * the same object.
     */
    private static PayResultReceiver mReceiver = new PayResultReceiver();

    private static JsCallback mCallback;

    /**
     * A weak reference, so a stored WebView does not keep its activity alive after it is gone.
     */
    private static WeakReference<WebView> mWeakReference;

    /**
     * Tracks whether mReceiver is registered; register and unregister paths keep it in step.
     */
    private static boolean mRegistered;

    /**
     * Must match the action PayActivity broadcasts on a returned payment result.
     */
    public static final String PAY_ACTION_T0_H5 = "action_pay_result_to_h5";

    /**
     * A second call overwrites the stored callback and WebView, so only the latest page is
     * finished when the broadcast arrives.
     */
    public static void pay(WebView webView, JSONObject params, JsCallback callback) {
        mCallback = callback;
        mWeakReference = new WeakReference<>(webView);
        registerPayReceiver();
        // optString returns an empty string rather than null for a missing key, so PayActivity's
        // null check still passes for an absent token or ct.
        String payToken = params.optString("token");
        String payChannel = params.optString("ct");
        Intent intent = new Intent(webView.getContext(), PayActivity.class);
        intent.putExtra("token", payToken);
        intent.putExtra("ct", payChannel);
        webView.getContext().startActivity(intent);
    }


    private static void invokJSCallback(JsCallback callback, JSONObject data) {
        invokJSCallback(callback, true, null, data);
    }

    /**
     * Here the shared receiver is unregistered after the result is sent. If sending throws, it
     * stays registered.
     */
    private static void invokJSCallback(JsCallback callback, boolean isSuccess, String message, JSONObject data) {
        try {
            callback.sendResult(isSuccess, message, data);
            BroadcastUtil.unregisterReceiver(IDLApplication.getInstance(), mReceiver);
            mRegistered = false;
        } catch (JsCallback.JsCallbackException e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns early when already registered, so repeated pay calls before a broadcast add no
     * second registration.
     */
    private static void registerPayReceiver() {
        if (mRegistered) {
            return;
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(PAY_ACTION_T0_H5);
        intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
        BroadcastUtil.registerReceiver(IDLApplication.getInstance(), mReceiver, intentFilter);
        mRegistered = true;
    }

    private static class PayResultReceiver extends BroadcastReceiver {


        @Override
        public void onReceive(Context context, Intent intent) {
            // Unregisters on the first matching broadcast, so a later pay call registers again.
            if (intent.getAction().equals(PAY_ACTION_T0_H5)) {
                BroadcastUtil.unregisterReceiver(IDLApplication.getInstance(), mReceiver);
                mRegistered = false;
                WebView webView = mWeakReference.get();
                // The WebView's context is cast to Activity, so the page must be hosted directly
                // in an activity.
                if (webView != null) {
                    ((Activity) webView.getContext()).finish();
                }
            }
        }


    }
}
