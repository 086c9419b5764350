/*
 * Shows the user's order page in an embedded WebView, or an empty view with a login button when
 * the account's kduss is empty. onViewCreated binds the views, configures the WebView with helper
 * clients that receive this fragment, and registers a receiver for login-success and logout
 * broadcasts, which onDestroy unregisters. loadOrderPage reads a cached "myOrder" config,
 * normalizes its URL and POSTs an encrypted body built by buildPostBody from common headers plus
 * the user's account bindings. handleCallback reuses that body, or runs JavaScript, to hand login
 * details back to the page.
 */
package com.elvevik.fenvolin.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.activity.CallbackRequest;
import com.fenvolin.lib.log.Logger;
import com.fenvolin.lib.log.LoggerFactory;
import com.elvevik.fenvolin.account.AccountManager;
import com.elvevik.fenvolin.login.LoginHelper;
import com.elvevik.fenvolin.login.LoginInfo;
import com.elvevik.fenvolin.share.ShareHelper;
import com.elvevik.fenvolin.share.UserInfo;
import com.elvevik.fenvolin.user.AccountBinding;
import com.elvevik.fenvolin.util.CacheUtil;
import com.fenvolin.lib.identity.CommonUtils;
import com.fenvolin.net.request.CommonHeaders;
import com.elvevik.fenvolin.util.SafeUtil;
import com.elvevik.fenvolin.util.WebViewUtil;
import com.elvevik.fenvolin.view.LoadingInfoView;

import java.io.File;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyOrderTabFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Tagged with the simple class name only.
     */
    Logger logger = LoggerFactory.getLogger(MyOrderTabFragment.class.getSimpleName());

    private Context context;
    /**
     * Package-private, so the helper classes in this package that are given this fragment can
     * reach the views directly.
     */
    LoadingInfoView loadingView;
    private View emptyView;
    WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_myorder, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Cached here because the settings, post-body and JavaScript helpers all read this field
        // rather than calling getActivity again.
        context = getActivity();
        webView = (WebView) view.findViewById(R.id.web_view);
        loadingView = (LoadingInfoView) view.findViewById(R.id.loadingView);
        emptyView = view.findViewById(R.id.layout_empty);
        emptyView.setOnClickListener(this);

        //绑定登陆
        view.findViewById(R.id.btn_login).setOnClickListener(this);

        WebSettings settings = webView.getSettings();
        WebViewUtil.initSettings(context, settings);
        settings.setSupportZoom(true);
        // LOAD_NO_CACHE makes every load fetch the order page from the network instead of showing
        // a stored copy.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.setOnTouchListener(new OrderTouchListener(this));
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);

        // Both actions must carry the DEFAULT category to match; the matching unregister is in
        // onDestroy.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.android.action.login.success");
        intentFilter.addAction("com.elvevik.action.logout");
        intentFilter.addCategory("android.intent.category.DEFAULT");
        getBroadcastManager().registerReceiver(receiver, intentFilter);

        // Only an empty kduss selects the empty view; any other value goes straight to loading the
        // page.
        String kduss = AccountManager.getInstance().getAccount(getActivity()).kduss;
        if (TextUtils.isEmpty(kduss)) {
            showEmpty();
        } else {
            loadOrderPage();
        }
    }

    /**
     * Created with the fragment, so it already exists when onViewCreated registers it and
     * onDestroy unregisters it.
     */
    private BroadcastReceiver receiver = new OrderBroadcastReceiver(this);


    final void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);
        loadingView.showLoading();
    }

    /**
     * Hides the loading and empty views first so that only the WebView stays visible.
     */
    final void loadOrderPage() {
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);

        String url = "";
        try {
            JSONObject configJson = CacheUtil.getJson(getActivity(), "myOrder");
            if (null != configJson) {
                // {"url":"","isActive":true}
                this.orderUrl = configJson.getString("url");
                if (!TextUtils.isEmpty(this.orderUrl) && !this.orderUrl.startsWith("http")) {
                    this.orderUrl = "http://" + this.orderUrl;
                }
                url = this.orderUrl;
                if (!TextUtils.isEmpty(url)) {
                    WebViewUtil.setupWebView(context, null, webView, "normal", url);
                    // Sent as a POST so that the encrypted form body reaches the server together
                    // with the request.
                    webView.postUrl(url, buildPostBody(CommonHeaders.getCommonHeaders(context)).getBytes());
                } else {
                    logger.error("url is empty");
                }
            }
        } catch (Exception e) {
            logger.error(Log.getStackTraceString(e));
        }
    }

    private String orderUrl;
    private WebViewClient webViewClient = new OrderWebViewClient(this);

    private WebChromeClient webChromeClient = new OrderWebChromeClient(this);

    /**
     * Appends the binding as query parameters, joined with "?" or "&" as needed: "cb" becomes
     * "cb?platform=p&name=n&token=t", "cb?x=1" becomes "cb?x=1&platform=...", and "cb?" gets no
     * extra separator. Null or empty name and token become empty strings and are URL-encoded,
     * while platform is inserted as is.
     */
    private String buildCallbackUrl(Context context, String url, AccountBinding binding) {
        if (url.indexOf("?") < 0) url += "?";

        if (!url.endsWith("?")) url += "&";

        String plaftform = binding.platform;
        String name = TextUtils.isEmpty(binding.name) ? "" : binding.name;
        String token = TextUtils.isEmpty(binding.token) ? "" : binding.token;
        plaftform = "platform=" + plaftform + "&name=" + URLEncoder.encode(name) + "&token=" + URLEncoder.encode(token);

        url += plaftform;

        return url;
    }

    /**
     * Builds the JSON {"header":{...},"body":{}}, encrypts its bytes with SafeUtil and returns the
     * form string "edata=<url-encoded cipher>&encryType=1&kid=1.0.0". Any exception makes it
     * return null. When the user has account bindings, the caller's map is modified by adding
     * "accountBindList".
     */
    private String buildPostBody(Map header) {
        String md5Str = null;
        try {
            if (null == header) {
                header = new HashMap();
            }
            UserInfo userInfo = ShareHelper.getUserInfo(context);
            if (userInfo.accountBindings != null && userInfo.accountBindings.size() > 0) {
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < userInfo.accountBindings.size(); i++) {
                    JSONObject object = new JSONObject();
                    object.put("platform", ((AccountBinding) userInfo.accountBindings.get(i)).platform);
                    object.put("name", ((AccountBinding) userInfo.accountBindings.get(i)).name);
                    object.put("token", ((AccountBinding) userInfo.accountBindings.get(i)).token);
                    jsonArray.put(object);
                }
                // The bindings are stored as a JSON string inside the header rather than as a
                // nested array.
                header.put("accountBindList", jsonArray.toString());
            }
            String headerStr = "\"header\":" + CommonHeaders.toJson(header);
            String bodyStr = "\"body\":" + "{}";
            StringBuilder builder = new StringBuilder().append("{")
                    .append(headerStr).append(",")
                    .append(bodyStr)
                    .append("}");
            String postBody = builder.toString();
            md5Str = SafeUtil.encryptRequest(context, postBody.getBytes(), "1.0.0");
            md5Str = "edata=" + URLEncoder.encode(md5Str, "utf-8") + "&encryType=1&kid=1.0.0";
        } catch (Exception e) {
            e.printStackTrace();
            md5Str = null;
        }
        return md5Str;
    }

    /**
     * Only hides the WebView and leaves the loading view in whatever state it was in.
     */
    final void showEmpty() {
        webView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The cast requires the parent fragment to be a MyFenvolinFragment. Clicks on the
            // empty view also arrive here, but they match no case and do nothing.
            case R.id.btn_login:
                ((MyFenvolinFragment) getParentFragment()).openAccount();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the registration in onViewCreated, so the receiver does not outlive the
        // fragment.
        getBroadcastManager().unregisterReceiver(receiver);
    }

    /**
     * Injects the script stored in the app's files directory under "local_js", then calls
     * maslino_call_tab with the given type. The script must load first so that the function
     * exists. Nothing happens when the file reads as empty.
     */
    private void callJsTab(WebView insertWebView, String type) {
        String jsCodeStr = CommonUtils.readFile(new File(context.getFilesDir(), "local_js").getPath());
        if (!TextUtils.isEmpty(jsCodeStr)) {
            insertWebView.loadUrl("javascript: " + jsCodeStr);
            insertWebView.loadUrl("javascript: maslino_call_tab('" + type + "')");
        }
    }

    /**
     * Looks up the login for the request's account type and does nothing when either is missing. A
     * non-empty callbackUrl takes priority: the binding goes into the query string and the
     * encrypted body is POSTed to it. Otherwise a callbackFunction is invoked through JavaScript.
     * Type "25" passes platform, nickname and token. Type "30" passes the stored user id, nickname
     * and callbackArgument. Any other type only logs an empty script.
     */
    private void handleCallback(CallbackRequest callbackRequest) {
        if (null != callbackRequest) {
            LoginInfo accountItem = LoginHelper.getLoginInfo(context, callbackRequest.accountType);
            if (null != accountItem) {
                AccountBinding binding = new AccountBinding();
                binding.name = accountItem.getName();
                binding.token = accountItem.getToken();
                binding.platform = accountItem.getPlatform();
                binding.nickName = accountItem.getNick();
                if (!TextUtils.isEmpty(callbackRequest.callbackUrl)) {
                    String url = buildCallbackUrl(context, callbackRequest.callbackUrl, binding);
                    String postBody = buildPostBody(CommonHeaders.getCommonHeaders(context));
                    if (postBody != null) {
                        webView.postUrl(url, postBody.getBytes());
                    } else {
                        logger.error("post body is null");
                    }
                    logger.debug("callback url：" + url);
                } else if (!TextUtils.isEmpty(callbackRequest.callbackFunction)) {
                    // This branch passes the nickname, while the URL branch sends binding.name.
                    String name = TextUtils.isEmpty(binding.nickName) ? "" : binding.nickName;
                    String token = TextUtils.isEmpty(binding.token) ? "" : binding.token;
                    String js = "";
                    if (callbackRequest.callbackType.equals("25")) {
                        js = "javascript: " + callbackRequest.callbackFunction + "('" + binding.platform + "','" + name + "','" + token + "')";
                        webView.loadUrl(js);
                    } else if (callbackRequest.callbackType.equals("30")) {
                        UserInfo userInfo = ShareHelper.getUserInfo(context);
                        String id = TextUtils.isEmpty(userInfo.userId) ? "" : userInfo.userId;
                        String nick = TextUtils.isEmpty(userInfo.nickname) ? "" : userInfo.nickname;
                        js = "javascript: " + callbackRequest.callbackFunction + "('" + id + "','" + nick + "','" + callbackRequest.callbackArgument + "')";
                        webView.loadUrl(js);
                    }
                    logger.debug("callback js：" + js);
                }
            }
        }
    }
}
