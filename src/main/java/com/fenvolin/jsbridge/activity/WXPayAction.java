/*
 * Bridges a web page's WeChat-style pay request to a native pay handler and routes the payment
 * result back into the WebView. The page's arguments go through parsePayParams, which decodes and
 * unpacks the order fields, stores a callback URL and passes the fields to OnWXPayHandler.onWXPay.
 * The result comes back as a broadcast to PayResultReceiver, so register must be called before the
 * payment starts and unregister once it is done. On success the stored callback URL is loaded into
 * the WebView; on error or cancel a toast is shown. The action, result key and codes are static,
 * so every instance shares the values set by the most recently constructed one that had a handler.
 */
package com.fenvolin.jsbridge.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.internal.util.Predicate;
import com.fenvolin.jsbridge.view.WDWebView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Map;

import org.json.JSONObject;

public class WXPayAction {

    /**
     * Matching settings for result broadcasts, filled from the handler in the constructor; the
     * codes start at Integer.MAX_VALUE.
     */
    private static String payAction = "";
    private static String resultKey = "";
    private static int successCode = Integer.MAX_VALUE;
    private static int errorCode = Integer.MAX_VALUE;
    private static int cancelCode = Integer.MAX_VALUE;

    /**
     * Context that owns the receiver registration and is used to show the toast.
     */
    private Context context;
    /**
     * Set only by a parsePayParams call that succeeds; it stays null until then.
     */
    private String callbackUrl;
    private WDWebViewAction.OnWXPayHandler payHandler;
    private WDWebView webView;
    private PayResultReceiver receiver = new PayResultReceiver();

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public static WXPayAction create(Context context, WDWebView webView, WDWebViewAction.OnWXPayHandler callback) {
        return new WXPayAction(context, webView, callback);
    }

    /**
     * A null handler leaves the shared static settings as they were, from an earlier instance or
     * the defaults.
     */
    private WXPayAction(Context context, WDWebView webView, WDWebViewAction.OnWXPayHandler onPayRespondListener) {
        this.context = context;
        this.webView = webView;
        payHandler = onPayRespondListener;
        if (payHandler != null) {
            payAction = payHandler.getAction();
            resultKey = payHandler.getResultKey();
            successCode = payHandler.getSuccessCode();
            errorCode = payHandler.getErrorCode();
            cancelCode = payHandler.getCancelCode();
        }
    }

    /**
     * Listens for the handler's action; if no handler was ever supplied, payAction is still the
     * empty string.
     */
    public void register() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(payAction);
        intentFilter.addCategory(Intent.CATEGORY_DEFAULT);

        // Only senders holding this permission can deliver the result broadcast.
        context.registerReceiver(receiver, intentFilter, "com.fenvolin.jsbridge.WXPay_Permission", null);
    }

    /**
     * Must follow a matching register call, or Android throws IllegalArgumentException.
     */
    public void unregister() {
        context.unregisterReceiver(receiver);
    }

    /**
     * Exceptions from loadUrl, including those from a null callbackUrl, are only printed, so a
     * late or duplicate success cannot crash the receiver.
     */
    private void loadCallbackUrl() {
        try{
            if (webView != null) {
                webView.loadUrl(callbackUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showErrorToast() {
        Toast.makeText(context, "微信支付失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns true only when both arguments decode, every channel field is present and the handler
     * accepts the payment; any other path returns false.
     */
    public boolean parsePayParams(Map<String, String> args) {
        if (args == null) {
            return false;
        }

        String json = null;
        String notifyUrl = null;

        String extparam = args.get("extparam");

        try {
            // Both values arrive URL-encoded, for example "%7B..." decodes to "{...}".
            json = args.get("json") == null ? null : URLDecoder.decode(args.get("json"), "UTF-8");
            notifyUrl = args.get("cburl") == null ? null : URLDecoder.decode(args.get("cburl"), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Without order JSON or a notify URL there is nothing to pay or to call back, so the
        // handler is never invoked.
        if (json == null || TextUtils.isEmpty(notifyUrl)) {
            return false;
        }

        try{
            JSONObject jsonObject = new JSONObject(json);
            // getJSONObject and getString throw on a missing key; the catch below turns that into
            // a false result.
            JSONObject channelJsonObj = jsonObject.getJSONObject("channel");
            String appId = channelJsonObj.getString("appid");
            String partnerId = channelJsonObj.getString("partnerid");
            String prepayId = channelJsonObj.getString("prepayid");
            String nonceStr = channelJsonObj.getString("noncestr");
            String timeStamp = channelJsonObj.getString("timestamp");
            String packageValue = channelJsonObj.getString("package");
            String sign = channelJsonObj.getString("sign");
            String notifyToken = jsonObject.getString("notify_token");
            // Stores the notify URL plus the notify token now, so a later success broadcast knows
            // which page to load.
            callbackUrl = WDWebViewActivity.WebViewUtils.appendParam(notifyUrl, "notifyToken=" + notifyToken);
            if (payHandler != null) {
                return payHandler.onWXPay(appId, partnerId, prepayId, nonceStr, timeStamp, packageValue, sign);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return false;
    }

    private class PayResultReceiver extends BroadcastReceiver {

        @Override public void onReceive(Context context, Intent intent) {
            // A missing result extra reads as -1, which triggers nothing unless one of the
            // configured codes is -1.
            if (payAction.equals(intent.getAction())) {
                int resCode = intent.getIntExtra(resultKey, -1);
                if (resCode == successCode) {
                    // Posting to the main looper keeps the WebView and Toast calls on the UI
                    // thread, whatever thread onReceive runs on.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            loadCallbackUrl();
                        }
                    });
                } else if (resCode == errorCode || resCode == cancelCode) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            showErrorToast();
                        }
                    });
                }
            }
        }
    }
}
