/*
 * Hosts a web payment page in a WebView and turns what the page navigates to into an activity
 * result. onCreateView reads the target URL from the host activity's intent, sets up the WebView,
 * and loads the page either by GET or by POST with an encrypted body. The Bundle arguments kept in
 * onCreate are sent later with a payment-state query. The WebViewClient checks each navigation:
 * URLs containing both "glpay" and "type" go through parseJsonParams and dispatchCallback, and
 * payNotify URLs carrying a notifyToken start queryPaymentState. Each of these paths can set a
 * result and finish the host activity. The processing flag is set by a type "1" callback and
 * cleared by the next non-callback navigation; it is read by finishIfProcessing, which the host
 * can call along with goBackIfPossible.
 */
package com.fenvolin.payment.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenvolin.payment.R;
import com.fenvolin.payment.api.WDPayResult;
import com.fenvolin.payment.dialog.WarnDialog;
import com.fenvolin.payment.log.LoggerFactory;
import com.fenvolin.payment.log.Logger2;
import com.fenvolin.payment.model.PayResultInfo;
import com.fenvolin.payment.net.TaskHandle;
import com.fenvolin.payment.request.GetPaymentStateRequest;
import com.fenvolin.payment.request.RequestCallbacks;
import com.fenvolin.payment.request.error.RequestError;
import com.fenvolin.payment.util.BundleUtils;
import com.fenvolin.payment.util.JsonUtils;
import com.fenvolin.payment.util.RequestUtils;
import com.fenvolin.payment.util.WebSettingsUtils;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class H5PayFragment extends BaseFragment {
    private static final Logger2 log = LoggerFactory.getLogger("H5PayFragment");
    private String loadUrl;
    private WebView webView;
    private String token;
    private String uid;
    private String buyerId;
    private String uss;
    /**
     * Handle of the in-flight payment-state query; it is cancelled before a new query starts and
     * in onDestroy, so at most one stays active.
     */
    private TaskHandle pendingRequest;
    /**
     * Set only by a type "1" callback and reset by the next navigation that is not a callback URL;
     * finishIfProcessing reads it.
     */
    private boolean processing;
    private TitleListener titleListener;

    /**
     * Defaults to "1.8.0" when empty at POST time and is passed to buildEncryptedPostData with the
     * POST parameters.
     */
    private String sdkVersion;

    /**
     * The host activity receives the intent's title through this when it implements the interface;
     * onAttach checks for that.
     */
    public interface TitleListener {
        void onTitleReceived(String title);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Activities that do not implement TitleListener leave the field null, and the intent
        // title is then dropped.
        if (activity instanceof TitleListener) {
            titleListener = (TitleListener) activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // These four values are used only as arguments to payApi.queryPaymentState when a
        // payNotify URL arrives.
        token = BundleUtils.getString(args, "token");
        uid = BundleUtils.getString(args, "uid");
        buyerId = BundleUtils.getString(args, "buyerId");
        uss = BundleUtils.getString(args, "uss");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createContentView(inflater, container);
        Intent intent = getActivity().getIntent();
        loadUrl = intent.getStringExtra("url");
        if (!loadUrl.startsWith("http")) {
            loadUrl = "https://" + loadUrl;
        }
        log.error("mLoadUrl " + loadUrl);
        // Must run after createContentView, because that is where the webView field is assigned.
        initWebView();
        // The extra key is read with this exact spelling; when it is absent the default false
        // selects the POST branch.
        boolean isGetRequesst = intent.getBooleanExtra("isGetRequesst", false);
        if (isGetRequesst) {
            webView.loadUrl(loadUrl);
        } else {
            Activity activity = getActivity();
            Map<String, String> p_params = null;
            // The POST parameters are optional; if the cast fails, the exception is printed and
            // p_params stays null, so the body is built without them.
            if (intent.hasExtra("post_params")) {
                try {
                    p_params = (HashMap<String, String>) intent.getSerializableExtra("post_params");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if(TextUtils.isEmpty(sdkVersion)) {
                sdkVersion = "1.8.0";
            }
            // The encrypted string is sent as the raw POST body, converted to bytes with the
            // platform default charset.
            webView.postUrl(loadUrl, RequestUtils.buildEncryptedPostData(activity, null, p_params, sdkVersion).getBytes());
        }

        // The title comes only from the intent; onReceivedTitle ignores page titles, so later
        // pages never change it.
        String title = intent.getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            if (titleListener != null) {
                titleListener.onTitleReceived(title);
            }

        }
        return view;
    }

    private void initWebView() {
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(webViewClient);
        WebSettings webSettings = webView.getSettings();
        WebSettingsUtils.apply(getActivity(), webSettings);
        // Set after WebSettingsUtils.apply, so zoom support is on whatever the shared helper
        // chose.
        webSettings.setSupportZoom(true);
    }

    private WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String titleStr) {

        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // Every geolocation request is denied, and retain=false keeps the denial from being
            // remembered for the origin.
            callback.invoke(origin, false, false);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            // The alert text becomes the dialog title, and returning true tells the WebView the
            // app shows the alert itself.
            final WarnDialog dialog = WarnDialog.create(getActivity());
            dialog.setTitleText(message);
            dialog.setRightButton(R.string.pay_ensure, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // The page's script stays blocked until confirm runs, which happens only when
                    // the button is tapped.
                    result.confirm();
                }
            });
            dialog.show();
            return true;
        }
    };

    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LoggerFactory.getDefaultLogger().debug("webview url : " + url);
            if ("about:blank".equals(url)) {
                return true;
            }
            // Both substrings may appear anywhere in the URL, not only in its query.
            boolean isCallbackUrl = url.contains("glpay") && url.contains("type");
            if (isCallbackUrl) {
                boolean result = handleCallbackUrl(view, url);
                if (result) {
                    return true;
                }
            } else if(processing){
                processing = false;
            }
            
            // 判断是不是 notify 回调
            if ((url.contains("payNotify.htm") || url.contains("payNotify.html") || url.contains("payNotify.json"))
                    && handlePayNotify(url)) {
                // Consumed only when the query has a notifyToken; otherwise the URL falls through
                // to default loading.
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The loading indicator shown here is hidden again in onPageFinished.
            showLoading();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Injected again after every page finishes, because JavaScript globals are lost when a
            // new page loads.
            injectJsBridge(webView);
            hideLoading();
        }
    };

    private boolean handlePayNotify(String url) {
        Map<String, String> map = parseQueryParams(url);
        // A payNotify URL without notifyToken returns false and is loaded normally.
        if (map != null && map.containsKey("notifyToken")) {
            String notifyToken = map.get("notifyToken");
            queryPaymentState(notifyToken);
            return true;
        }
        return false;
    }

    private boolean handleCallbackUrl(WebView view, String url) {
        Map<String, String> map = parseJsonParams(url);
        // Put after parsing, so it overwrites any query parameter that is also named startUrl.
        map.put("startUrl", url);
        String type = map.get("type");
        return dispatchCallback(view.getContext(), view, type, map);
    }

    /**
     * Keeps only the text after the first "?", removes every "amp;", then splits on "&" and "=";
     * pairs without a value are dropped, and only the text between the first and second "=" is
     * kept. A key equal to "json", in any case, is Base64-decoded as UTF-8 and then URL-decoded.
     * Any exception stops parsing, and the pairs already added are returned.
     */
    public static Map<String, String> parseJsonParams(String queryParam) {
        Map<String, String> stringMap = new HashMap<String, String>();
        if (!TextUtils.isEmpty(queryParam)) {
            try {
                if (queryParam.contains("?")) {
                    queryParam = queryParam.substring(queryParam.indexOf("?") + 1);
                }
                // Turns "&amp;" into "&", but removes "amp;" inside keys and values too.
                queryParam = queryParam.replace("amp;", "");
                String strArray[] = queryParam.split("&");
                if (strArray != null) {
                    for (int i = 0; i < strArray.length; i++) {
                        String str = strArray[i];
                        String s[] = str.split("=");
                        if (s != null && s.length > 1) {
                            if ("json".equalsIgnoreCase(s[0])) {
                                stringMap.put(s[0], URLDecoder.decode(
                                        new String(Base64.decode(s[1].getBytes("UTF-8"), Base64.NO_WRAP), "UTF-8")));
                            } else {
                                stringMap.put(s[0], URLDecoder.decode(s[1]));
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // ignore
            }
        }
        return stringMap;
    }

    /**
     * Same splitting as parseJsonParams, but every value is only URL-decoded; an empty or null
     * input gives an empty map.
     */
    public static Map<String, String> parseQueryParams(String queryParam) {
        Map<String, String> stringMap = new HashMap<String, String>();
        if (!TextUtils.isEmpty(queryParam)) {
            try {
                if (queryParam.contains("?")) {
                    queryParam = queryParam.substring(queryParam.indexOf("?") + 1);
                }
                queryParam = queryParam.replace("amp;", "");
                String strArray[] = queryParam.split("&");
                if (strArray != null) {
                    for (int i = 0; i < strArray.length; i++) {
                        String str = strArray[i];
                        String s[] = str.split("=");
                        if (s != null && s.length > 1) {
                            stringMap.put(s[0], URLDecoder.decode(s[1]));
                        }
                    }
                }
            } catch (Exception e) {
                // ignore
            }
        }
        return stringMap;
    }

    /**
     * Returns false only for null or empty data; every other case returns true, including unknown
     * types and exceptions, so the navigation is consumed.
     */
    public boolean dispatchCallback(Context context, WebView webView, final String type, final Map<String, String> data) {

        if (data == null || data.size() == 0) {
            return false;
        }
        try {
            if (String.valueOf(0).equals(type)) { // 支付结果回调
                log.debug("callback params : " + data);
                String json = data.get("json");
                // If "json" is missing or malformed, the exception is caught below and the
                // activity is not finished.
                JSONObject object = new JSONObject(json);
                JSONObject payResultJO = JsonUtils.getJSONObject(object, "payResult");
                PayResultInfo payResultInfo = new PayResultInfo();
                String payStatusCode = JsonUtils.optString(payResultJO, "payStatusCode");
                payResultInfo.setPayStatusCode(payStatusCode);
                payResultInfo.errorCode = JsonUtils.getIntValue(payResultJO, "errorCode");
                payResultInfo.errorDesc = JsonUtils.optString(payResultJO, "errorDesc");
                payResultInfo.merchantNotifyUrl = JsonUtils.optString(payResultJO, "merchartNotifyUrl");
                Activity activity = getActivity();
                if (activity != null) {
                    Intent intent = new Intent();
                    intent.putExtra("payResult", payResultInfo);
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                }
            } else if (String.valueOf(100).equals(type)) { // 退出H5支付
                Activity activity = getActivity();
                if (activity != null) {
                    Intent intent = new Intent();
                    intent.putExtra("exit", true);
                    // Exiting is reported as an unknown pay status, together with the "exit" flag.
                    WDPayResult payResultInfo = new WDPayResult(activity, WDPayResult.RESULT_ERROR_PAY_STATUS_UNKNOWN);
                    intent.putExtra("payResult", payResultInfo);
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                }
            } else if (String.valueOf(1).equals(type)){
                // Only marks the flag; the activity stays open until finishIfProcessing or another
                // callback.
                processing = true;
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    private void queryPaymentState(final String notifyToken) {
        // Cancelling first means a repeated notify URL does not leave two queries delivering
        // results.
        if (pendingRequest != null) {
            pendingRequest.cancel();
        }
        showLoading();
        pendingRequest = payApi.queryPaymentState(uid, buyerId, uss, token, null, notifyToken, null,
                new RequestCallbacks.RequestCallback<GetPaymentStateRequest.GetPaymentStateBean>() {
                    @Override
                    public void onSuccess(GetPaymentStateRequest.GetPaymentStateBean response) {
                        hideLoading();
                        Activity activity = getActivity();
                        if (activity != null) {
                            Intent intent = new Intent();
                            // On success the server's payResult is returned under the "payResult"
                            // key.
                            intent.putExtra("payResult", response.payResult);
                            activity.setResult(Activity.RESULT_OK, intent);
                            activity.finish();
                        }
                    }

                    @Override
                    public void onFailure(RequestError requestError) {
                        hideLoading();
                        // If handleErrorCode does not handle the error code, the activity finishes
                        // with an unknown status under the "result" key.
                        if (!handleErrorCode(requestError.status.getErrorCode())) {
                            finishWithResult(new WDPayResult(getActivity(), WDPayResult.RESULT_ERROR_PAY_STATUS_UNKNOWN));
                        }
                    }
                });
    }

    /**
     * Puts the result under "result", unlike the other exit paths, which use "payResult".
     */
    private void finishWithResult(WDPayResult payResult) {
        Activity activity = getActivity();
        if (activity != null) {
            Intent intent = new Intent();
            intent.putExtra("result", payResult);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }

    /**
     * 如果处于处理中状态，返回结果并退出
     *
     * @return true 如果处于处理中状态且已退出
     */
    public boolean finishIfProcessing() {
        // Returns false when not processing or when the fragment is no longer attached to an
        // activity.
        if (processing) {
            Activity activity = getActivity();
            if (activity != null) {
                Intent intent = new Intent();
                intent.putExtra("isProcessing", true);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                return true;
            }
        }
        return false;
    }

    private View createContentView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.pay_fragment_pay_h5, container, false);
        webView = (WebView) view.findViewById(R.id.pay_h5_webview);
        return view;
    }

    /**
     * Stops loading and clears content and history before destroy; nulling the field makes
     * goBackIfPossible return false afterwards, and any exception is only logged.
     */
    private void destroyWebView() {
        if (webView != null) {
            try {
                webView.stopLoading();
                webView.clearView();
                webView.clearHistory();
                webView.destroy();
                webView = null;
            } catch (Exception ex) {
                log.error("destroyWebView error catch " + ex);
            }
        }
    }

    @Override
    public void onDestroy() {
        // The WebView is torn down first; the pending query is then cancelled so its callbacks do
        // not finish the activity after destruction.
        destroyWebView();
        if (pendingRequest != null) {
            pendingRequest.cancel();
        }
        super.onDestroy();
    }

    public boolean goBackIfPossible() {
        // Navigates back inside the page history; false tells the caller there was nothing to go
        // back to.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    /**
     * Defines window.KDJSBridge with supportType ["0","100"] and support(ability), which treats an
     * "a-b" entry as an inclusive range and a single entry as an exact match. For example,
     * support("100") matches the second entry and returns true, while support("1") matches neither
     * and returns false. Each javascript: URL runs in the page currently loaded.
     */
    public static void injectJsBridge(WebView webView) {
        if (webView != null) {
            String js = "javascript:window.KDJSBridge={};\n" + 
                    "KDJSBridge.supportType=[\"0\",\"100\"];\n"+ //0, 表示支付结果回调，100, 表示退出收银台
                    "KDJSBridge.support=function(ability) {\n" +
                    "  for(var i=0,length=KDJSBridge.supportType.length;i<length;i++){\n" +
                    "    var min_max = KDJSBridge.supportType[i].split(\"-\");\n" +
                    "    var min = Number(min_max[0]);\n" +
                    "    var iAbility = Number(ability);\n" +
                    "    var spt = false;\n" +
                    "    if(min_max.length == 2) {\n" +
                    "      spt = iAbility >= min && iAbility <= Number(min_max[1]);\n" +
                    "    }else if(min_max.length ==1){\n" +
                    "      spt = iAbility === Number(min_max); \n" +
                    "    }\n" +
                    "    if(spt){\n" +
                    "      return true;\n" +
                    "    }\n" +
                    "  }\n" +
                    "  return false;\n" +
                    "}";
            webView.loadUrl(js);
            // A separate load sets window.KDPAYSDK, with its version field spelled "verison" as
            // the page reads it.
            String jsVersion = "javascript:window.KDPAYSDK = {verison:\'1.3.1\'};";
            webView.loadUrl(jsVersion);
        }
    }
}
