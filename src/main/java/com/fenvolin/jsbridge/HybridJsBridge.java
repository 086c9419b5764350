package com.fenvolin.jsbridge;

import android.net.Uri;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.webkit.WebView;

import com.android.internal.util.Predicate;
import com.fenvolin.jsbridge.plugin.DefaultPlugin;
import com.fenvolin.jsbridge.url.UrlChecker;

import java.lang.reflect.Method;

import org.json.JSONObject;

public class HybridJsBridge extends JsBridgeBase {
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public String handleHybrid(WebView webView, String message) {
        // Fills the inherited bridgeMethods table, so it must run before the lookup below.
        super.ensureInitialized();

        String url = "";
        // Kept when the message is not a hybrid URI; the method then stays empty and the call ends
        // in the not-found result.
        String bridgeName = "WDJSBridge";
        String string = "{}";
        String method = "";
        String ret = "";
        String callbackId = "";
        boolean isCallBack = false;

        if (!TextUtils.isEmpty(message)) {
            if (message.startsWith("hybrid")) {
                Uri uri = Uri.parse(message);
                bridgeName = uri.getHost();
                string = TextUtils.isEmpty(uri.getQuery()) ? "{}" : uri.getQuery();
                callbackId = parseCallbackId(message);
                String ob = uri.getPath();
                if (!TextUtils.isEmpty(ob)) {
                    // Every slash is removed, so path "/getInfo" gives "getInfo" and "/a/b" gives
                    // "ab".
                    ob = ob.replace("/", "");
                    method = ob;
                }
            }
        }

        url = webView.getUrl();
        // One fixed local asset page passes in addition to whitelisted URLs. Any other page gets
        // the disabled message and a failure callback.
        if (!UrlChecker.isInWhiteList(url) && !url.equals("file:///android_asset/test/new_test.html")) {
            ret = toResultString("WDJSBridge is disable because url:" + url + " is not trust");
        } else {
            if (!TextUtils.isEmpty(message)) {
                try {
                    ArrayMap<String, Method> methodArrayMap = bridgeMethods.get(bridgeName);
                    // DefaultPlugin answers the built-in queries before the method lookup, so they
                    // work even when the bridge has no map; ret stays empty.
                    if (TextUtils.equals("isMethodExist", method)) {
                        DefaultPlugin.hasMethod(bridgeName, methodArrayMap, new JSONObject(string),
                                new JsCallback(webView, callbackId));
                        isCallBack = true;
                        return ret;
                    } else if (TextUtils.equals("checkJsApi", method)) {
                        DefaultPlugin.checkJsApi(methodArrayMap, new JSONObject(string),
                                new JsCallback(webView, callbackId));
                        isCallBack = true;
                        return ret;
                    }
                    // The argument order must match the registered methods' signature. Invoking
                    // with a null receiver requires those methods to be static.
                    Object[] datas = new Object[3];
                    datas[0] = webView;
                    // Throws if the query is not valid JSON, which lands in the catch below as
                    // DATA_ERROR.
                    datas[1] = new JSONObject(string);
                    datas[2] = new JsCallback(webView, callbackId);

                    Method bridgeMethod = null;

                    if (methodArrayMap != null && !TextUtils.isEmpty(method)) {
                        bridgeMethod = methodArrayMap.get(method);
                    }

                    if (bridgeMethod == null) {
                        ret = toResultString("not found method(" + method + ") with valid parameters");
                    } else {
                        // The invoked method answers JS itself through its JsCallback, so no
                        // failure callback follows.
                        ret = toResultString(bridgeMethod.invoke(null, datas));
                        isCallBack = true;
                    }
                } catch (Exception e) {
                    ret = "DATA_ERROR";
                } catch (Throwable t) {
                    // 其他错误不向外抛出，仍只回调失败结果
                } finally {
                    // Also runs on the early returns above, where isCallBack is already true, so
                    // only failed paths send this callback.
                    if (!isCallBack) {
                        JsCallback callback = new JsCallback(webView, callbackId);
                        DefaultPlugin.invokJSCallback(callback, false, ret, new JSONObject());
                    }
                }
                return ret;
            } else {
                ret = toResultString("call data empty");
            }
        }
        // Reached only for an untrusted page or an empty message.
        if (!isCallBack) {
            JsCallback callback = new JsCallback(webView, callbackId);
            DefaultPlugin.invokJSCallback(callback, false, ret, new JSONObject());
        }
        return ret;
    }

}
