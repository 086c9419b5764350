/*
 * Shows web pages in a WDWebView that is built in code and added under a title bar, then asks the
 * injected presenter to load the route, and the presenter answers through loadUrl, postUrl and
 * setTitle. The order of steps in onCreate matters: injection, views, title bar, and only then the
 * web view, which starts loading. Broadcasts can load a redirect, step back, or reload after
 * login. Chrome client progress drives the progress bar, the refresh button and the close button.
 * The back button, system back and one login result all share goBackOrFinish.
 */
package com.elvevik.fenvolin.ui.common.activity.webview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.application.IDLApplication;
import com.elvevik.fenvolin.business.util.StatusBarHelper;
import com.elvevik.fenvolin.ui.common.mvp.MvpActivity;
import com.elvevik.fenvolin.ui.common.mvp.MvpPresenter;
import com.elvevik.fenvolin.ui.common.route.Router;
import com.elvevik.fenvolin.ui.common.view.TitleBar;
import com.elvevik.fenvolin.ui.main.huodong.pay.PayModule;
import com.fenvolin.jsbridge.InjectedChromeClient;
import com.fenvolin.jsbridge.JsBridgeConfig;
import com.fenvolin.jsbridge.view.WDWebView;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory;

import java.net.URLDecoder;

import javax.inject.Inject;

/**
 * H5/webview.
 */
public class WebViewActivity extends MvpActivity implements WebViewView{

    private static final Logger2 LOG = LoggerFactory.getLogger(WebViewActivity.class.getSimpleName());
    @BindView(R.id.idl_ll_root)
    LinearLayout llRoot;
    @BindView(R.id.titlebar)
    TitleBar titleBar;
    //左边返回按钮
    View backButton;
    /**
     * Shown only after a load completes with history to go back to; tapping it finishes the
     * activity whatever the history.
     */
    View closeButton;
    /**
     * Created in initWebView rather than the layout, and set to null in onDestroy, which is what
     * the null checks in callbacks guard against.
     */
    WDWebView webView;
    WebViewChromeClient chromeClient;
    /**
     * Kept so a login broadcast can reload the page it reports as current.
     */
    LoginWebViewClient webClient;
    /**
     * Set by WebViewActivityMembersInjector during injectDependencies.
     */
    @Inject
    WebViewPresenter webViewPresenter;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    @Override
    public MvpPresenter createPresenter() {
        // Returns the injected presenter, so it is null if injection has not run yet.
        return getWebViewPresenter();
    }

    @NonNull
    public WebViewPresenter getWebViewPresenter() {
        return webViewPresenter;
    }

    /**
     * One instance is kept so that the object unregistered in onDestroy is the same one registered
     * in onCreate.
     */
    RedirectReceiver redirectReceiver = new RedirectReceiver();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so the presenter field is already filled when the base class
        // starts.
        injectDependencies();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.idl_activity_webview);
        bindViews();
        // The title bar must be set up before initWebView, because loading begins there and
        // progress callbacks touch closeButton and the title bar's right image.
        initTitleBar();
        initWebView();
        registerRedirectReceiver();

    }

    private void registerRedirectReceiver() {
        IntentFilter loginFilter = new IntentFilter();
        loginFilter.addAction("common_redirect");
        loginFilter.addAction("login_or_register_finish");
        // From API 33 the receiver is marked not exported; older versions instead require senders
        // to hold an app-specific permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(redirectReceiver, loginFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(redirectReceiver,loginFilter, getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
    }

    private class RedirectReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("common_redirect")) {
                String redirect = intent.getStringExtra("redirect");
                // The redirect extra arrives URL-encoded and is decoded before it is loaded into
                // the same web view.
                redirect = URLDecoder.decode(redirect);
                loadUrl(redirect);
            }else if(intent.getAction().equals("login_or_register_finish") && intent.getIntExtra("code", 0) == 5){
                goBackOrFinish();
            }else if(intent.getAction().equals("login_or_register_finish") && intent.getIntExtra("code", 1) == 1){
                // The page is reloaded only when param is a String equal to one of four fixed
                // login page addresses (two hosts, each over http and https).
                if(intent.getSerializableExtra("param") != null){
                    String url = (String)intent.getSerializableExtra("param");
                    if("http://sso-daily.test.shopnet.example/login/index.php".equals(url) || "http://sso.shopnet.example/login/index.php".equals(url) || "https://sso.shopnet.example/login/index.php".equals(url) || "https://sso-daily.test.shopnet.example/login/index.php".equals(url)){
                        loadUrl(webClient.getCurrentUrl());
                    }
                }
            }
        }
    }

    private void injectDependencies() {
        // Fetches the web view component from the application graph, which fills this activity's
        // injected fields.
        IDLApplication.getInstance().getUiComponent().getWebViewComponent().injectActivity(this);
    }

    private void bindViews() {
        ButterKnife.bind(this);
    }

    private void initWebView() {
        webView = new WDWebView(this);
        llRoot.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        chromeClient = new WebViewChromeClient(this);
        webView.setChromeClient(chromeClient);
        webClient = new LoginWebViewClient(this);
        webView.setWebViewClient(webClient);
        WebSettings webSettings = webView.getSettings();
        // Pinch zoom is kept, but the on-screen zoom controls are hidden.
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // Web databases are stored in the app-private "database" directory.
        webSettings.setDatabasePath(getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Uses cached resources whenever they exist, even expired ones, and goes to the
            // network only on a cache miss.
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // Downloads are not handled in the view; the URL is handed to Router.openUrl.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Router.openUrl(WebViewActivity.this, url);
            }
        });

        // Asks for focus on each touch and returns false, so the WebView still handles the event
        // itself.
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    if (webView != null) {
                        v.requestFocus();
                    }
                } catch (Exception e) {
                    LOG.error(Log.getStackTraceString(e));
                }
                return false;
            }
        });
        //注册插件
        JsBridgeConfig.getInstance().registerPlugin("PayModule", PayModule.class);
        ((WebViewPresenter) getPresenter()).loadRoute(getRoute());

    }

    private void initTitleBar() {
        // Inflated with no parent and attached as the title bar's custom left view.
        View leftView = LayoutInflater.from(this).inflate(R.layout.idl_webview_title_left_view, null);
        backButton = leftView.findViewById(R.id.webview_back);
        closeButton = leftView.findViewById(R.id.webview_close);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBackOrFinish();
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleBar.setLeftCustomView(leftView);
        // The refresh button is disabled by updateProgress while a page loads and enabled again by
        // hideProgress.
        titleBar.setRightImage(getResources().getDrawable(R.drawable.idl_refresh_selector), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reloadPage();
            }
        });
    }

    @Override
    public void onBackPressed() {
        goBackOrFinish();

    }

    private void goBackOrFinish() {
        // Steps back through the web history first and closes the screen only when there is
        // nothing left to go back to.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is unregistered, then the web view is stopped, cleared, released, emptied
        // and destroyed. It is set to null so late callbacks skip their work.
        unregisterReceiver(redirectReceiver);
        if (webView != null) {
            webView.stopLoading();
            webView.clearView();
            StatusBarHelper.release(webView);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }


    @Override
    public void setTitle(String title) {
        titleBar.setCenterTitle(title);
    }


    @Override
    public void postUrl(String url) {
        // Sends a POST with a null body.
        webView.postUrl(url, null);
    }


    private void reloadPage() {
        if (webView != null) {
            webView.reload();
        }
    }

    private void updateProgress(int newProgress) {
        titleBar.setProgressVisible(true);
        titleBar.setProgress(newProgress);
        // The enabled checks avoid redundant setEnabled calls on every progress tick.
        if (titleBar.getRightImage().isEnabled()) {
            titleBar.getRightImage().setEnabled(false);
        }
    }

    private void hideProgress() {
        titleBar.setProgressVisible(false);
        if (!titleBar.getRightImage().isEnabled()) {
            titleBar.getRightImage().setEnabled(true);
        }
    }

    private class WebViewChromeClient extends InjectedChromeClient {

        public WebViewChromeClient(Context activity) {
            super(activity);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (webView != null) {
                // A value of 100 marks the end of a load. On the first page canGoBack is false and
                // close stays GONE; after following a link it becomes VISIBLE.
                if (newProgress >= 100) {
                    hideProgress();
                    closeButton.setVisibility(webView.canGoBack() ? View.VISIBLE : View.GONE);
                } else {
                    updateProgress(newProgress);
                }
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Empty titles are ignored, so the bar keeps the previous title.
            if (webView != null && !TextUtils.isEmpty(title)) {
                titleBar.setCenterTitle(title);
            }
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin,
                                                       GeolocationPermissions.Callback callback) {
            // Grants geolocation to every origin that asks without prompting, and does not retain
            // the grant.
            callback.invoke(origin, true, false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The chrome client sees the result before the base activity handles it.
        chromeClient.onActivityResult(requestCode, resultCode, intent);
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void loadUrl(String url) {
        // Called by the presenter and by the redirect receiver, and runs on the same web view each
        // time.
        webView.loadUrl(url);
    }
}
