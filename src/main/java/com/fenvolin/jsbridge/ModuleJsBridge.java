/*
 * Lets native code call a registered bridge method by bridge and method name, and reports whether
 * such a method exists. It follows the same whitelist, built-in query, lookup and reflective
 * invoke steps as the prompt-driven bridge. The JsCallback it passes carries an empty callback id
 * and the caller's ResultCallback, so answers go back to native code. Failures are reported both
 * in the returned string and through that callback.
 */
package com.fenvolin.jsbridge;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.webkit.WebView;

import com.android.internal.util.Predicate;
import com.fenvolin.jsbridge.plugin.DefaultPlugin;
import com.fenvolin.jsbridge.url.UrlChecker;
import com.qualator.lib.jsbridge.core.ResultCallback;

import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * 外部调用调用Bridge中方法的入口
 */
public class ModuleJsBridge extends JsBridgeBase {
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public String callModuleMethod(WebView webView, String bridgeName, String method, JSONObject data, ResultCallback
            resultCallback) {
        super.ensureInitialized();
        String ret = "";
        boolean isCallBack = false;

        String url = webView.getUrl();
        // Built before the whitelist check, so even a rejection can be delivered to
        // resultCallback.
        JsCallback callback = new JsCallback(webView, "");
        callback.setResultHandler(resultCallback);
        // Unlike the prompt path, only whitelisted URLs pass here.
        if (!UrlChecker.isInWhiteList(url)) {
            ret = toResultString("WDJSBridge is disable because url:" + url + " is not trust");
        } else {
            if (!TextUtils.isEmpty(bridgeName) && !TextUtils.isEmpty(method)) {
                try {
                    ArrayMap<String, Method> methodArrayMap = bridgeMethods.get(bridgeName);
                    if (TextUtils.equals("isMethodExist", method)) {
                        DefaultPlugin.hasMethod(bridgeName, methodArrayMap, data, callback);
                        isCallBack = true;
                        // This built-in returns an encoded empty result, while checkJsApi below
                        // returns an empty string.
                        ret = toResultString("");
                        return ret;
                    } else if (TextUtils.equals("checkJsApi", method)) {
                        DefaultPlugin.checkJsApi(methodArrayMap, data, callback);
                        isCallBack = true;
                        return ret;
                    }
                    // Same (WebView, JSONObject, JsCallback) argument order as the prompt bridge;
                    // data is passed as given, possibly null.
                    Object[] datas = {webView, data, callback};
                    Method bridgeMethod = null;

                    if (methodArrayMap != null && !TextUtils.isEmpty(method)) {
                        bridgeMethod = methodArrayMap.get(method);
                    }

                    if (bridgeMethod == null) {
                        ret = toResultString("not found method(" + method + ") with valid parameters");
                    } else {
                        ret = toResultString(bridgeMethod.invoke(null, datas));
                        isCallBack = true;
                    }
                } catch (Exception e) {
                    // A reflective invoke wraps the method's own exception, so its cause carries
                    // the useful message. Other exceptions report their own message.
                    if (e.getCause() != null) {
                        ret = toResultString("method execute error:" + e.getCause().getMessage());
                    } else {
                        ret = toResultString("method execute error:" + e.getMessage());
                    }
                } catch (Throwable t) {
                    // 其他错误不向外抛出，仍只回调失败结果
                } finally {
                    // Runs on the early returns too, where isCallBack is true, so only failures
                    // send the callback.
                    if (!isCallBack) {
                        DefaultPlugin.invokJSCallback(callback, false, ret, new JSONObject());
                    }
                }
                return ret;
            } else {
                ret = toResultString("call data empty");
            }
        }

        // Reached for an untrusted page or an empty bridge or method name.
        if (!isCallBack) {
            DefaultPlugin.invokJSCallback(callback, false, ret, new JSONObject());
        }
        return ret;
    }

    /**
     * An unknown bridge leaves methodArrayMap null; the resulting exception is caught and the
     * answer is false.
     */
    public boolean hasModuleMethod(String bridgeName, String method) {
        super.ensureInitialized();
        if (!TextUtils.isEmpty(bridgeName) && !TextUtils.isEmpty(method)) {
            try {
                ArrayMap<String, Method> methodArrayMap = bridgeMethods.get(bridgeName
                );
                Method bridgeMethod = methodArrayMap.get(method);
                if (bridgeMethod != null) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }
}
