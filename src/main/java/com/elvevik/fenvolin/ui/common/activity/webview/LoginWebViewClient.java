/*
 * Handles navigation and load events for the app's web view. Any SSL error cancels the load, and
 * link clicks go to the app's router. The URL of each page that starts loading is kept, so
 * WebViewActivity can reload it after login. When a loaded resource exactly matches one of four
 * fixed login page URLs, WdLogin starts with that URL.
 */
package com.elvevik.fenvolin.ui.common.activity.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.application.IDLApplication;
import com.elvevik.fenvolin.business.route.RouterService;
import com.fenvolin.jsbridge.view.JsBridgeWebViewClient;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory;
import com.jalnelix.login.WdLogin;

public class LoginWebViewClient extends JsBridgeWebViewClient {

    private static final Logger2 LOG = LoggerFactory.getLogger(LoginWebViewClient.class.getSimpleName());
    /**
     * URL of the page most recently started, set in onPageStarted; null until the first page
     * starts.
     */
    private String currentUrl;
    private Context context;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public LoginWebViewClient(Context context){
        this.context = context;
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Every SSL error cancels the load. The method is final, so subclasses cannot change this.
        handler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        LOG.debug("shouldOverrideUrlLoading：" + url);
        // Trace: "TEL:123" lowercases to "tel:123" and returns true without routing. A null URL or
        // an ordinary https link goes to the router, and a false result from it returns false so
        // the WebView loads the URL itself.
        if (url == null || (!url.toLowerCase().startsWith("ishopping2://")
                && !url.toLowerCase().startsWith("tel:"))) {
            RouterService routeManager = IDLApplication.getInstance().getBusinessComponent().getRouterService();
            boolean result = routeManager.open(view.getContext(), url);
            if (!result) {
                return false;
            }
        }
        return true;
    }

    public String getCurrentUrl(){
        return currentUrl;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        currentUrl = url;
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public void onLoadResource(WebView webView, String url) {
        // These are the same four URLs that WebViewActivity's receiver checks before reloading
        // getCurrentUrl().
        if("http://sso-daily.test.shopnet.example/login/index.php".equals(url) || "http://sso.shopnet.example/login/index.php".equals(url) || "https://sso.shopnet.example/login/index.php".equals(url) || "https://sso-daily.test.shopnet.example/login/index.php".equals(url)) {
            WdLogin.getInstance().setParams((Object) url).login(context);
        }
        super.onLoadResource(webView,url);
    }


}
