/*
 * Connects a web page in a WebView to native actions through static handlers. Each public handler
 * takes the WebView, the page's JSON parameters and a JsCallback, does one action such as showing
 * a dialog, navigating, reading app or device info, sharing or handling images, and reports back
 * through JsCallback.sendResult. Most replies go through the invokJSCallback helpers, which print
 * a JsCallbackException rather than propagate it. Configurable behavior comes from the
 * JsBridgeConfig singleton: its permission checker, its fetcher and its login handler. checkJsApi
 * and hasMethod answer from a name-to-Method map that the caller supplies. The share, pickImage,
 * uploadImage, QRCode and saveImage handlers keep the callback in final locals and reply later
 * from listener methods.
 */
package com.fenvolin.jsbridge.plugin;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.util.ArrayMap;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.fenvolin.AppUtils;
import com.fenvolin.compat.BaseApplication;
import com.fenvolin.download.DownloadListener2;
import com.fenvolin.download.DownloadManager;
import com.fenvolin.jsbridge.a.JsActionHandler;
import com.fenvolin.jsbridge.JsBridgeConfig;
import com.fenvolin.jsbridge.BridgeMarker;
import com.fenvolin.jsbridge.JsCallback;
import com.fenvolin.jsbridge.R;
import com.fenvolin.jsbridge.converter.JsonConverter;
import com.fenvolin.jsbridge.filter.JsonFilter;
import com.fenvolin.jsbridge.url.ImagePicker;
import com.fenvolin.jsbridge.url.QrScanner;
import com.fenvolin.jsbridge.url.ShareHelper;
import com.fenvolin.jsbridge.view.WDWebView;
import com.qualator.httpdns.util.SignUtil;
import com.qualator.upload.UploadListener;
import com.qualator.upload.model.Status;
import com.qualator.upload.model.UploadResult;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no instance or mutable static state, so handlers do not depend on each other or on call
 * order.
 */
public class DefaultPlugin implements BridgeMarker {
    /**
     * TITLE and MESSAGE are keys read from incoming params and also written by testLossTime;
     * ERR_MSG and CHECK_RESULT are used only by checkJsApi's per-entry results.
     */
    private static final String TAG = "DefaultPlugin";
    private static final String ERR_MSG = "errMsg";
    private static final String CHECK_RESULT = "checkResult";
    private static final String TITLE = "title";
    private static final String MESSAGE = "message";

    /**
     * isShowLong is read with optInt, so a missing or non-numeric value gives 0 and a short toast,
     * while any non-zero value such as 1 or -1 gives a long one. When a callback is given it gets
     * {"result":true} right after the toast is queued.
     */
    public static void toast(WebView view, JSONObject object, JsCallback callback) {
        String msg = object.optString(MESSAGE);
        int isShowLong = object.optInt("isShowLong");
        int showLong = Toast.LENGTH_SHORT;
        if (isShowLong != 0) {
            showLong = Toast.LENGTH_LONG;
        }
        Toast.makeText(view.getContext(), msg, showLong).show();
        if (callback != null) {
            try {
                JSONObject param = new JSONObject();
                param.put("result", true);
                invokJSCallback(callback, param);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Measures the delay between the page's timeStamp in milliseconds and the device clock, then
     * shows it through alert, which also replies to the callback. Example: a timeStamp 1700 ms
     * behind the clock gives the message "1700"; a missing timeStamp reads as 0, so the message is
     * the whole current epoch time in milliseconds.
     */
    public static void testLossTime(WebView view, JSONObject object, JsCallback callback) {
        long beginTime = object.optLong("timeStamp");
        long endTime = System.currentTimeMillis();
        long costTime = endTime - beginTime;
        try {
            JSONObject json = new JSONObject();
            json.put(TITLE, "coseTime");
            json.put(MESSAGE, "" + costTime);
            alert(view, json, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a non-cancelable dialog whose single OK button only dismisses it. The callback gets
     * {"result":true} as soon as the dialog is shown, not when the user taps OK.
     */
    public static void alert(WebView webView, JSONObject object, JsCallback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(webView.getContext());
        String title = null;
        try {
            // getString throws when TITLE is missing; the exception is printed and title stays
            // null, so the check below falls back to the string resource.
            title = object.getString(TITLE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(title)) title = webView.getContext().getString(R.string.dialog_title_system_msg);
        builder.setTitle(title);
        String message = null;
        try {
            // A missing message likewise stays null, giving a dialog with no body text.
            message = object.getString(MESSAGE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok,
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                });
        builder.setCancelable(false);
        builder.create();
        builder.show();

        if (callback != null) {
            try {
                JSONObject param = new JSONObject();
                param.put("result", true);
                invokJSCallback(callback, param);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Returns the subscriber id, falling back to the device id when that is null or empty; callers
     * treat an empty result as unavailable.
     */
    private static String getIMSI(Context context) {
        String patrner_id;
        TelephonyManager tm = (TelephonyManager) context.getSystemService(context.TELEPHONY_SERVICE);
        patrner_id = tm.getSubscriberId();                          // 获取imsi
        if (TextUtils.isEmpty(patrner_id))  patrner_id = tm.getDeviceId();
        return patrner_id;
    }



    /**
     * Replies with {"version": SDK_INT}, the platform API level as a number, e.g. 28.
     */
    private static void getOsSdk(WebView webView, JSONObject parms, JsCallback callback) {
        JSONObject result = new JSONObject();
        try {
            result.putOpt("version", Build.VERSION.SDK_INT);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        invokJSCallback(callback, result);

    }

    /**
     * Closes the hosting Activity only when the WebView's context is one; no reply is sent to the
     * callback in either case.
     */
    public static void finish(WebView webView, JSONObject params, JsCallback callback) {
        if(webView.getContext() instanceof Activity) {
            ((Activity)webView.getContext()).finish();
        }
    }

    /**
     * Replies with appName only when AppUtils returns a non-empty name; otherwise the reply is an
     * empty object, so the page should treat a missing key as unknown.
     */
    public static void getAppName(WebView webView, JSONObject params, JsCallback callback) {
        String appName = AppUtils.getAppName();
        JSONObject json = new JSONObject();
        if(!TextUtils.isEmpty(appName)) {
            try {
                json.put("appName", appName);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        invokJSCallback(callback, json);
    }

    /**
     * Only a WDWebView can supply an identifier, looked up by this app's package name; for any
     * other WebView, or an empty lookup result, the reply is an empty object.
     */
    public static void getAppIdentifier(WebView webView, JSONObject params, JsCallback callback) {
        String identifier = null;
        if(webView instanceof WDWebView) {
            WDWebView wdwebview = (WDWebView) webView;
            identifier = wdwebview.getAppIdForPackage(webView.getContext().getPackageName());
        }

        JSONObject json = new JSONObject();
        if(!TextUtils.isEmpty(identifier)) {
            try {
                json.put("appIdentifier", identifier);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
        invokJSCallback(callback, json);
    }

    /**
     * The reply depends only on the configured permission checker: result is whatever accept
     * returns for params. With no checker, result stays false and the page gets the "title is null
     * or param invalid!" message.
     */
    public static void setPageTitle(WebView webView, JSONObject params, JsCallback callback) {
        JSONObject jsonObject = new JSONObject();
        boolean result = false;
        String resultMsg = "title is null or param invalid!";
        JsonFilter permissionChecker = JsBridgeConfig.getInstance().getPermissionChecker();
        try {
            if (permissionChecker != null) {
                result = permissionChecker.accept(params);
                if (result) {
                    resultMsg = "";
                }
            }
            jsonObject.putOpt("result", result);

            // An exception from accept or sendResult lands in the catch below, and then the page
            // gets no reply.
            callback.sendResult(result, resultMsg, jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same pattern as getAppName, using the version name from AppUtils under the key appVersion.
     */
    public static void getAppVersion(WebView webView, JSONObject params, JsCallback callback) {
        String appVersion = AppUtils.getVersionName();
        JSONObject json = new JSONObject();
        if(!TextUtils.isEmpty(appVersion)) {
            try {
                json.put("appVersion", appVersion);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        invokJSCallback(callback, json);
    }

    /**
     * Replies with deviceId from getIMSI, or an empty object when neither id is available.
     */
    public static void getDeviceId(WebView webView, JSONObject params, JsCallback callback) {
        String deviceId = getIMSI(webView.getContext());
        JSONObject json = new JSONObject();
        if(!TextUtils.isEmpty(deviceId)) {
            try {
                json.put("deviceId", deviceId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        invokJSCallback(callback, json);
    }


    /**
     * Unlike the single-value getters, includes all three keys, writing the literal string "null"
     * for an empty value, e.g. {"appName":"Demo","appVersion":"null","deviceId":"null"}.
     */
    public static void getDeviceInfo(WebView webView, JSONObject params, JsCallback callback) {
        String appName = AppUtils.getAppName();
        String appVersion = AppUtils.getVersionName();

        String deviceId = getIMSI(webView.getContext());
        try {
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("appName", TextUtils.isEmpty(appName) ? "null" : appName);
            jsonObject.put("appVersion", TextUtils.isEmpty(appVersion) ? "null" : appVersion);
            jsonObject.put("deviceId", TextUtils.isEmpty(deviceId) ? "null" : deviceId);
            invokJSCallback(callback, jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Replies with {"network": code}, where code comes from getNetworkType, e.g. 2 on Wi-Fi or -1
     * with no connection.
     */
    public static void getNetworkStatus(WebView webView, JSONObject params, JsCallback callback) {
        int nettype = getNetworkType(webView.getContext());
        JSONObject json = new JSONObject();
        try {
            json.put("network", nettype);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        invokJSCallback(callback, json);
    }

    /**
     * Tries WebView history first; only when there is none does it close the page via
     * finishActivity. The reply object is always empty, and the outcome is carried in result and
     * msg.
     */
    public static void goBack(WebView webView, JSONObject params, JsCallback callback) {
        JSONObject json = new JSONObject();
        String msg;
        boolean result;

        if (webView.canGoBack()) {
            webView.goBack();
            result = true;
            msg = "success";
        } else if (finishActivity(webView.getContext())) {
            result = true;
            msg = "Cannot go back,just finish the page";
        } else {
            result = false;
            msg = "Cannot go back,and not support finish page";
        }

        try {
            callback.sendResult(result, msg, json);
        } catch (JsCallback.JsCallbackException e) {
            e.printStackTrace();
        }
    }

    /**
     * Skips history and closes the page straight away; result is false only when finishActivity
     * reports that it cannot finish an Activity.
     */
    public static void popWebView(WebView webView, JSONObject params, JsCallback callback) {
        JSONObject json = new JSONObject();
        boolean result;
        String msg;

        if (finishActivity(webView.getContext())) {
            result = true;
            msg = "success";
        } else {
            result = false;
            msg = "Not support";
        }

        try {
            callback.sendResult(result, msg, json);
        } catch (JsCallback.JsCallbackException e) {
            e.printStackTrace();
        }
    }

    /**
     * Finishes the given context if it is an Activity; otherwise asks a BaseApplication for its
     * top Activity. Returns false only when the application is not a BaseApplication, which lets
     * callers report that closing is unsupported.
     */
    public static boolean finishActivity(Context context) {
        boolean result = true;

        if (context instanceof Activity) {
            ((Activity) context).finish();
        } else {
            Application application = AppUtils.getApplication();

            if (application instanceof BaseApplication) {
                Activity topActivity = ((BaseApplication)application).getTopActivity();
                topActivity.finish();
            } else {
                result = false;
            }
        }

        return result;
    }

    /**
     * Passes params to the configured fetcher and replies with what it returns; with no fetcher
     * the reply is an empty object. getWduss and getUserInfo use the same fetcher, so any
     * difference between these requests has to come from params.
     */
    private static void getUserId(WebView webView, JSONObject parms, JsCallback callback) {
        JsBridgeConfig config = JsBridgeConfig.getInstance();
        JsonConverter converter = config.getFetcher();
        JSONObject obj = new JSONObject();
        if (converter != null) obj =  converter.convert(parms);
        invokJSCallback(callback, obj);
    }

    /**
     * Same as getUserId: the configured fetcher converts params into the reply.
     */
    private static void getWduss(WebView webView, JSONObject parms, JsCallback callback) {
        JsBridgeConfig config = JsBridgeConfig.getInstance();
        JsonConverter converter = config.getFetcher();
        JSONObject obj = new JSONObject();
        if (converter != null) obj = converter.convert(parms);
        invokJSCallback(callback, obj);
    }

    /**
     * Shorthand for a success reply with no message text.
     */
    private static void invokJSCallback(JsCallback jsCallback, JSONObject jsonObject) {
        invokJSCallback(jsCallback, true, null, jsonObject);
    }

    /**
     * Central reply path: a JsCallbackException from sendResult is printed, not propagated, so
     * handlers need no try block of their own for it.
     */
    public static void invokJSCallback(JsCallback jsCallback, boolean sendResult, String callbackInfo, JSONObject jsonObject) {
        try {
            jsCallback.sendResult(sendResult, callbackInfo, jsonObject);
        } catch (JsCallback.JsCallbackException e) {
            e.printStackTrace();
        }
    }

    /**
     * Like getUserId, but an exception from the fetcher is caught, and in that case no reply is
     * sent.
     */
    public static void getUserInfo(WebView webView, JSONObject parms, JsCallback callback) {
        JsBridgeConfig config = JsBridgeConfig.getInstance();
        JsonConverter converter = config.getFetcher();
        JSONObject obj = new JSONObject();
        try {
            if (converter != null) obj = converter.convert(parms);
            invokJSCallback(callback, obj);
        } catch (Exception ex) { ex.printStackTrace();}

    }

    /**
     * Hands the whole request to the configured login handler, which then owns the callback; with
     * no handler the call returns and the page gets no reply.
     */
    public static void callNativeLogin(WebView webView, JSONObject parms, JsCallback callback) {
        JsBridgeConfig config = JsBridgeConfig.getInstance();
        JsActionHandler handler = config.getLoginHandler();
        if (handler == null) {
            return;
        }
        try {
            handler.handle(webView, parms, callback);
        } catch (Exception ex) { ex.printStackTrace(); }
    }

    /**
     * Replies {"ready":1} when a callback is given; no native work is done.
     */
    public static void ready(WebView webView, JSONObject parms, JsCallback callback) {
        if (callback != null) {
            try {
                JSONObject param = new JSONObject();
                param.put("ready", 1);
                invokJSCallback(callback, param);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Checks each requested API name against the caller's name-to-Method map. Each jsApiList entry
     * must be an object with a name; a missing jsApiList or a malformed entry throws, and the
     * catch replies checkJsApi:fail with an empty object.
     */
    public static void checkJsApi(ArrayMap<String, Method> methods, JSONObject parms, JsCallback callback) {
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        String result = "";
        try {
            JSONArray jsApiList = parms.optJSONArray("jsApiList");
            int jsApiListLength = jsApiList.length();
            // The message string accumulates across entries; e.g. with toast registered and foo
            // not, [{name:toast},{name:foo}] gives "API toast() hit No such an API: foo() ".
            for (int i = 0; i < jsApiListLength; i++) {
                JSONObject jsApiObj = jsApiList.getJSONObject(i);
                String jsApiString = jsApiObj.getString("name");

                JSONObject jsonObject = new JSONObject();
                // An entry with an empty name, or a null map, still adds an empty object below, so
                // positions in the result array match positions in the request.
                if (!TextUtils.isEmpty(jsApiString) && methods != null) {
                    Method m = methods.get(jsApiString);
                    if (m == null) {
                        JSONObject checkResutObj = new JSONObject();
                        checkResutObj.put(jsApiString, false);
                        jsonObject.put(CHECK_RESULT,checkResutObj);
                        jsonObject.put(ERR_MSG,"checkJsApi:false");
                        result = result + "No such an API: "+jsApiString+"() ";
                    } else {
                        JSONObject checkResutObj = new JSONObject();
                        checkResutObj.put(jsApiString, true);
                        jsonObject.put(CHECK_RESULT,checkResutObj);
                        jsonObject.put(ERR_MSG,"checkJsApi:ok");
                        result = result + "API "+jsApiString+"() hit ";
                    }
                }
                jsonArray.put(jsonObject);
                // Put again on each pass with the same array; for an empty jsApiList the reply has
                // no result key at all.
                json.put("result", jsonArray);
            }
            Log.d(TAG,json.toString());
            // Success is reported even when some APIs are missing; the per-name outcome is in each
            // checkResult.
            callback.sendResult(true, result, json);
        } catch (Exception ex) {
            ex.printStackTrace();
            invokJSCallback(callback, false, "checkJsApi:fail", new JSONObject());
        }
    }

    /**
     * isMethodExist is 1 only when obj.module equals moduleName and obj.method maps to a non-null
     * Method; a missing module reads as "" and fails the match. The reply's result flag is true
     * either way, and a miss carries NOT_SUPPORT_API as the message.
     */
    public static void hasMethod(String moduleName, ArrayMap<String, Method> methods, JSONObject obj, JsCallback callback) {
        JSONObject json = new JSONObject();
        try {
            String msg = "NOT_SUPPORT_API";
            boolean result = false;
            String method = obj.optString("method");
            if (!(TextUtils.isEmpty(method) || methods == null) && obj.optString("module").equals(moduleName)) {
                Method m = methods.get(method);
                if (m != null) {
                    result = true;
                    msg = "";
                }
            }

            json.put("isMethodExist", result ? 1 : 0);


            callback.sendResult(true, msg, json);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Delegates to ShareHelper and replies when its listener fires: success sends state and msg
     * fields, and an error sends false with the helper's message and an empty object.
     */
    public static void share(WebView webView, JSONObject params, JsCallback callback) {
        final JSONObject object = new JSONObject();
        final JsCallback finalCallback = callback;
        ShareHelper.getInstance().share(webView.getContext(), params, new ShareHelper.ShareListener() {
            @Override
            public void onSuccess() {
                try {
                    object.put("state", "success");
                    object.put("msg", "share success");
                    finalCallback.sendResult(true, "share success", object);
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (JsCallback.JsCallbackException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String errorMsg) {
                DefaultPlugin.invokJSCallback(finalCallback, false, errorMsg, new JSONObject());
            }
        });
    }

    /**
     * Launches the picker and maps its state codes: 102 replies with result as an array of {uri}
     * objects built from pathList, 100 replies DATA_ERROR and 101 replies USER_CANCEL, both with
     * an empty object.
     */
    public static void pickImage(WebView webView, JSONObject params, JsCallback callback) {
        final JSONObject object = new JSONObject();
        final JSONArray uriList = new JSONArray();
        final JsCallback finalCallback = callback;

        ImagePicker.pick(webView.getContext(), params, new ImagePicker.ImagePickListener() {
            @Override
            public void onPicked(int state, List<String> pathList, boolean useOrignal) {
                try {
                    if (state == 102) {
                        for (String uri : pathList) {
                            JSONObject json = new JSONObject();
                            json.put("uri", uri);
                            uriList.put(json);
                        }
                        object.put("result", uriList);
                        finalCallback.sendResult(true, "", object);
                    } else if (state == 100) {
                        String msg = "DATA_ERROR";
                        DefaultPlugin.invokJSCallback(finalCallback, false, msg, new JSONObject());
                    } else if (state == 101) {
                        String msg = "USER_CANCEL";
                        DefaultPlugin.invokJSCallback(finalCallback, false, msg, new JSONObject());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Uploads a local image and replies with serverId set to the uploaded URL. Errors go in the
     * message slot as the fastjson text of a Status, with null data; an empty localId gives code
     * -2000 and message "param error" without starting an upload.
     */
    public static void uploadImage(final WebView webView, JSONObject params, JsCallback callback) {
        if (TextUtils.isEmpty(params.optString("localId"))) {
            Status status = new Status();
            status.setCode(-2000);
            status.setMessage("param error");
            String str = JSON.toJSONString(status);
            com.alibaba.fastjson.JSONObject resultJsonObj = JSON.parseObject(str);
            DefaultPlugin.invokJSCallback(callback, false, resultJsonObj.toString(), null);
            return;
        }
        String localId = params.optString("localId").substring(7);  // cut out prefix
        final JsCallback finalCallback = callback;
        final boolean isShowProgress = params.optInt("isShowProgressTips") == 1;
        // Created for every request but shown only when isShowProgressTips is 1; each listener
        // method checks the same flag before touching it.
        final ProgressDialog progressDialog = new ProgressDialog(webView.getContext());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);

        if (isShowProgress) {
            progressDialog.show();
        }

        ImagePicker.uploadImage(localId, new UploadListener<UploadResult>() {
            @Override
            public void onSuccess(UploadResult uploadResult) {
                try {
                    if (isShowProgress) progressDialog.dismiss();
                    String url = uploadResult.getUrl();
                    JSONObject data = new JSONObject();
                    data.put("serverId", url);
                    finalCallback.sendResult(true, "", data);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError(Status status, Throwable throwable) {
                if (isShowProgress) progressDialog.dismiss();
                String str = JSON.toJSONString(status);
                com.alibaba.fastjson.JSONObject resultJsonObj = JSON.parseObject(str);
                DefaultPlugin.invokJSCallback(finalCallback, false, resultJsonObj.toString(), null);
            }

            @Override
            public void onProgress(long loaded, long total, boolean chunked) {
                if (isShowProgress) {
                    // total and loaded are byte counts cast to int because the dialog takes int
                    // values.
                    progressDialog.setMax((int) total);
                    progressDialog.setProgress((int) loaded);
                }
            }
        });
        Log.d(TAG, "uploadImage: " + localId + " " + isShowProgress);
    }

    /**
     * Starts the scanner and replies {"result": code} with the scanned text when its listener
     * reports a result.
     */
    public static void QRCode(WebView webView, JSONObject params, JsCallback callback) {
        final JSONObject object = new JSONObject();
        final JsCallback finalCallback = callback;
        QrScanner.startScan(webView.getContext(), params, new QrScanner.ScanListener() {
            @Override
            public void onResult(String barCode) {
                try {
                    object.put("result", barCode);
                    finalCallback.sendResult(true, "", object);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Maps the active network to a code: -1 when there is no connected network or its type is
     * neither Wi-Fi nor mobile, 2 for Wi-Fi, and 3, 4 or 5 for mobile by subtype. Example: subtype
     * 13 gives 5 and subtype 10 gives 4.
     */
    private static int getNetworkType(Context context)
    {
        int netType = -1;
        // "connectivity" is the value of Context.CONNECTIVITY_SERVICE.
        ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService("connectivity");
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if ((networkInfo == null) || (!networkInfo.isConnected())) {
            netType = -1;
        }
        else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            netType = 2;
        }
        else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            String _strSubTypeName = networkInfo.getSubtypeName();
            Log.e(TAG, "Network getSubtypeName : " + _strSubTypeName);
            int networkType = networkInfo.getSubtype();

            // The case labels are the subtype numbers named in the trailing comments, grouped into
            // codes 3, 4 and 5.
            switch (networkType) {
                case 1: // TelephonyManager.NETWORK_TYPE_GPRS:
                case 2: // TelephonyManager.NETWORK_TYPE_EDGE:
                case 4: // TelephonyManager.NETWORK_TYPE_CDMA:
                case 7: // TelephonyManager.NETWORK_TYPE_1xRTT:
                case 11: // TelephonyManager.NETWORK_TYPE_IDEN:
                    netType = 3;
                    break;
                case 3: // TelephonyManager.NETWORK_TYPE_UMTS:
                case 5: // TelephonyManager.NETWORK_TYPE_EVDO_0:
                case 6: // TelephonyManager.NETWORK_TYPE_EVDO_A:
                case 8: // TelephonyManager.NETWORK_TYPE_HSDPA:
                case 9: // TelephonyManager.NETWORK_TYPE_HSUPA:
                case 10: // TelephonyManager.NETWORK_TYPE_HSPA:
                case 12: // TelephonyManager.NETWORK_TYPE_EVDO_B:
                case 14: // TelephonyManager.NETWORK_TYPE_EHRPD:
                case 15: // TelephonyManager.NETWORK_TYPE_HSPAP:
                    netType = 4;
                    break;
                case 13: // TelephonyManager.NETWORK_TYPE_LTE:
                    netType = 5;
                    break;
                // Any unlisted subtype, e.g. 0, yields 4 whether or not the name matches one of
                // the three listed technologies; the name check only leaves the switch earlier.
                default:
                    if ((_strSubTypeName.equalsIgnoreCase("TD-SCDMA")) || (_strSubTypeName.equalsIgnoreCase("WCDMA")) || (_strSubTypeName.equalsIgnoreCase("CDMA2000"))) {
                        netType = 4;
                        break;
                    }
                    netType = 4;
            }
            Log.e(TAG, "Network getSubtype : " + Integer.valueOf(networkType).toString());
        }

        Log.e(TAG, "Network Type : "+netType);

        return netType;
    }

    /**
     * Saves img_url into the public Pictures directory under SignUtil.sign(picUrl) plus .jpg. If
     * that file already exists the page gets success at once and no download starts; otherwise the
     * reply follows the download. Null params or an empty img_url get no reply.
     */
    public static void saveImage(WebView view, JSONObject params, JsCallback jsCallback) {
        if (params != null) {
            final  JsCallback finalCallback = jsCallback;
            String picUrl = params.optString("img_url");
            if (!TextUtils.isEmpty(picUrl)) {
                DownloadManager downloadManager = DownloadManager.getInstance();
                String picName = SignUtil.sign(picUrl) + ".jpg";
                File picFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), picName);
                Log.e(TAG, picFile.getPath());
                if (picFile.exists()) {
                    try {
                        // The return sits inside the try, so if sendResult throws, the method
                        // falls through and downloads anyway.
                        finalCallback.sendResult(true, null, null);
                        return;
                    } catch (JsCallback.JsCallbackException e) {
                        e.printStackTrace();
                    }

                }
                // Downloads straight to picFile's path; the reply carries only the boolean result,
                // with no message or data.
                downloadManager.download(picUrl, picFile.getPath(), new DownloadListener2() {
                    @Override
                    public void onResult(final boolean result, String filePath) {
                        // deliver the result on the main thread
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    finalCallback.sendResult(result, null, null);
                                } catch (JsCallback.JsCallbackException e) {
                                    e.printStackTrace();
                                }

                            }
                        });
                    }
                });
            }
        }

    }
}
