/*
 * A WebView that every constructor sets up the same way. Its user agent gains an app, version and
 * bridge-version tag, a JavaScript-bridge chrome client is installed, and JavaScript, cookie,
 * file-access and debugging settings are applied by API level. The view also acts as the bridge's
 * request handler: it answers whether a module function exists and dispatches calls to it, so
 * calls from page script reach native modules through the chrome client. Every URL load adds
 * referrer headers, POST bodies are sent only to whitelisted URLs, and destroy releases the view
 * at most once. Long-pressing an image passes its URL to the registered listener.
 */
package com.fenvolin.jsbridge.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.internal.util.Predicate;
import com.fenvolin.AppUtils;
import com.fenvolin.jsbridge.InjectedChromeClient;
import com.fenvolin.jsbridge.JsBridgeConfig;
import com.fenvolin.jsbridge.ModuleJsBridge;
import com.fenvolin.jsbridge.R;
import com.fenvolin.jsbridge.b.DialogActionListener;
import com.fenvolin.jsbridge.url.ImageUtils;
import com.fenvolin.jsbridge.url.UrlChecker;
import com.qualator.lib.jsbridge.core.BridgeDispatcher;
import com.qualator.lib.jsbridge.core.ResultCallback;
import com.qualator.lib.jsbridge.handler.RequestHandler;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class WDWebView extends WebView implements RequestHandler {

    private InjectedChromeClient chromeClient;
    /**
     * Guards destroy so that the release sequence runs at most once, even if destroy is called
     * again.
     */
    private boolean released = false;
    private DialogActionListener longClickListener;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public WDWebView(Context context) {
        super(context);
        initWebView();
    }

    public WDWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebView();
    }

    public WDWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWebView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public WDWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initWebView();
    }

    /**
     * A new bridge object answers each query, and nothing is kept between calls.
     */
    @Override
    public boolean supports(String module, String function) {
        ModuleJsBridge moduleJsBridge = new ModuleJsBridge();
        return moduleJsBridge.hasModuleMethod(module, function);
    }

    @Override
    public void handle(String module, String function, JSONObject args, ResultCallback callback) {
        ModuleJsBridge moduleJsBridge = new ModuleJsBridge();
        // The bridge receives this view, so module methods can act on the page that called them.
        moduleJsBridge.callModuleMethod(this, module, function, args, callback);
    }

    public void setChromeClient(InjectedChromeClient client) {
        this.chromeClient = client;
        // The client gets this view as its handler before it is installed, so bridge calls from
        // the page are routed to supports and handle.
        this.chromeClient.setRequestHandler(this);
        super.setWebChromeClient(client);
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        super.setWebViewClient(client);
    }

    public void setCustomWebViewClient(JsBridgeWebViewClient client) {
        // This is a typed entry point for the bridge-aware client. The effect is the same as
        // setWebViewClient.
        super.setWebViewClient(client);
    }

    private void initWebView() {
        // add ua first
        String ua = getSettings().getUserAgentString();
        Log.w("WDWebView", ua);
        String version = getContext().getString(R.string.jsbridge_version);
        // The snapshot suffix is dropped, so "2.3.0-SNAPSHOT" becomes "2.3.0".
        if (!TextUtils.isEmpty(version) && version.contains("SNAPSHOT")) {
            version = version.replace("-SNAPSHOT", "");
        }
        String packageName = AppUtils.getApplication().getPackageName();
        String appName = JsBridgeConfig.getInstance().getAppNames().get(packageName);
        // If no app name is configured for this package, the package name itself is used.
        if (TextUtils.isEmpty(appName)) {
            appName = packageName;
        }

        String versionName = AppUtils.getVersionName();
        if (TextUtils.isEmpty(versionName)) {
            versionName = "";
        }
        // Produces a tag such as "WDAPP(name/1.2.0) Cambridge/2.3.0 " followed by the dispatcher
        // version. The tag is appended after a space to the platform user agent.
        String wdApp = String.format("WDAPP(%s/%s) Cambridge/%s %s", appName, versionName, version, BridgeDispatcher.getVersion());
        ua = ua + " " + wdApp;
        getSettings().setUserAgentString(ua);
        ua = getSettings().getUserAgentString();
        Log.w("WDWebView", ua);

        // set web chrome client
        chromeClient = new InjectedChromeClient(this.getContext(), this);
        setWebChromeClient(chromeClient);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Hardware layering is skipped only on pre-21 devices whose brand equals the checked
            // string exactly.
            if (!isSamsungBeforeLollipop()) {
                setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote inspection of page content is enabled only for debuggable builds.
            if (AppUtils.isDebuggable()) {
                setWebContentsDebuggingEnabled(true);
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptThirdPartyCookies(this, true);
        }

        getSettings().setJavaScriptEnabled(true);
        // Below API 21, plugins and file and content access are turned on. Newer releases keep the
        // defaults.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            getSettings().setPluginState(WebSettings.PluginState.ON);
            getSettings().setAllowFileAccess(true);
            getSettings().setAllowContentAccess(true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Pages loaded from file URLs may not read other files or cross-origin content.
            getSettings().setAllowFileAccessFromFileURLs(false);
            getSettings().setAllowUniversalAccessFromFileURLs(false);
        }
        // Temp image cleanup runs off the UI thread, once for each constructed view.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ImageUtils.clearTempDir();
            }
        }).start();

        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                HitTestResult hitTestResult = getHitTestResult();
                // Only image hits act. The listener first gets onDismiss, then onAction with the
                // image URL if the hit carries one.
                if (hitTestResult.getType() == HitTestResult.IMAGE_TYPE) {
                    if (longClickListener != null) {
                        longClickListener.onDismiss();
                        if (hitTestResult.getExtra() != null) {
                            longClickListener.onAction(hitTestResult.getExtra());
                        }
                    }
                }
                // Returning false leaves the long press unconsumed, so default handling still
                // runs.
                return false;
            }
        });
    }

    /**
     * Unlike initWebView, this falls back to a fixed name instead of the package name when no
     * mapping exists.
     */
    public String getAppIdForPackage(String packageName) {
        String appName = JsBridgeConfig.getInstance().getAppNames().get(packageName);
        if (TextUtils.isEmpty(appName)) {
            appName = "WDBuyer";
        }
        return appName;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void destroy() {
        if (!released) {
            released = true;
            releaseWebView();
        }
    }

    public void releaseWebView() {
        try {
            // Loading is stopped and child views are removed before the cache is cleared and the
            // underlying WebView is destroyed. Any exception during teardown is printed and
            // swallowed.
            super.stopLoading();
            super.removeAllViews();
            super.clearCache(true);
            super.destroyDrawingCache();
            super.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isSamsungBeforeLollipop() {
        boolean match = false;
        // From API 21 on this is always false, whatever the brand.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            String brand = Build.BRAND;
            if (!TextUtils.isEmpty(brand)) {
                match = TextUtils.equals(brand, "samsung");
            }
        }
        return match;
    }

    public interface OnProgressListener {
        void onProgress(WebView view, int progress);
    }

    @Override
    public void loadUrl(String url) {
        // Routing through the header overload makes plain loads carry the referrer headers too.
        loadUrl(url, null);
    }

    /**
     * 重写默认实现，url校验不通过时不提交postData
     */
    @Override
    public void postUrl(String url, byte[] postData) {
        // A URL that fails the whitelist still loads, but as a POST with no body, so the data is
        // never sent there.
        boolean isSafe = UrlChecker.isInWhiteList(url);
        if (isSafe) {
            super.postUrl(url, postData);
        } else {
            super.postUrl(url, null);
        }
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        String referrer = getReferrer();
        // A null map is replaced so the referrer can always be added. A map passed by the caller
        // is changed in place.
        if (additionalHttpHeaders == null) {
            additionalHttpHeaders = new HashMap<>();
        }
        additionalHttpHeaders.put("referrer", referrer);
        additionalHttpHeaders.put("x-referer", referrer);
        super.loadUrl(url, additionalHttpHeaders);
    }

    private String getReferrer() {
        Context context = getContext();
        String referrer = "";
        if(context instanceof Activity) {
            String currentReferrer = ((Activity)context).getIntent().getStringExtra("referrer");
            referrer = TextUtils.isEmpty(currentReferrer) ? "" : currentReferrer;
        }

        // This follows the same rule as the web client's referrer builder: the intent extra is
        // appended to a fixed prefix, and the prefix alone is returned when the extra is missing.
        return "https://android.mall.example" + referrer;
    }

    public void setLongClickListener(DialogActionListener longClickListener) {
        this.longClickListener = longClickListener;
    }

}
