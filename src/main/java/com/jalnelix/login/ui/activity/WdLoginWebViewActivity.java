/*
 * Shows the page named by the "url" intent extra in a WebView with JavaScript enabled, under a
 * toolbar titled by the "isRisky" extra and coloured from ThemeConfig's "toolbar" entries. The
 * WebViewClient keeps link navigation inside the same WebView and cancels loading on SSL errors.
 * initViews runs first in onCreate because configuration, styling and loading all use the view
 * fields. The back button closes the activity.
 */
package com.jalnelix.login.ui.activity;

import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnelix.login.R;
import com.jalnelix.login.WdLogin;
import com.jalnelix.login.util.ThemeConfig;

import java.util.HashMap;
import java.util.List;

public class WdLoginWebViewActivity extends WdLoginBaseActivity implements View.OnClickListener {
    private WebView webView;
    private RelativeLayout toolBarTitleContainer;
    private TextView toolBarTitle;
    private ImageView toolBarBack;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vd_login_activity_service);
        initViews();
        configureWebView();
        applyToolbarStyle();

        if(WdLogin.getInstance().isImmersiveMode()){
            enableImmersiveMode();
            fitToolbar(findViewById(R.id.tool_bar));
        }

        loadUrl();
        bindListeners();
    }

    private void bindListeners() {
        toolBarBack.setOnClickListener(this);
    }

    /**
     * Uses the same rules as the country picker: each map sets one property, and a missing
     * "toolbar" list would fail at size().
     */
    private void applyToolbarStyle() {
        List<HashMap<String, Integer>> toolbarList = ThemeConfig.styles.get("toolbar");

        int toolbarListSize = ThemeConfig.styles.get("toolbar").size();

        if(toolbarListSize > 0){
            for(int i = 0; i < toolbarListSize; i++){
                if(toolbarList.get(i).containsKey("backgroundColor")){
                    findViewById(R.id.tool_bar).setBackgroundColor(getResources().getColor(toolbarList.get(i).get("backgroundColor")));
                    toolBarBack.setBackgroundColor(getResources().getColor(toolbarList.get(i).get("backgroundColor")));
                }else if(toolbarList.get(i).containsKey("textColor")){
                    toolBarTitle.setTextColor(toolbarList.get(i).get("textColor"));
                }else if(toolbarList.get(i).containsKey("background")){
                    findViewById(R.id.tool_bar).setBackgroundDrawable(getResources().getDrawable(toolbarList.get(i).get("background")));
                }
            }
        }

    }

    private void loadUrl() {
        String url = getIntent().getStringExtra("url");
        webView.loadUrl(url);
    }

    /**
     * Wide viewport plus overview mode starts pages zoomed out to fit the screen width, and pinch
     * zoom stays available without on-screen zoom buttons.
     */
    private void configureWebView() {
        WebSettings settings = webView.getSettings();
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(true);
        settings.setJavaScriptEnabled(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(webViewClient);
    }

    private void initViews() {
        webView = findViewById(R.id.web_view);
        toolBarTitleContainer = findViewById(R.id.tool_bar_title_container);
        toolBarTitle = findViewById(R.id.tool_bar_title);
        toolBarBack = findViewById(R.id.tool_bar_back);
        // The flag defaults to false, giving the user service agreement title; true gives the risk
        // control centre title.
        if(getIntent().getBooleanExtra("isRisky",false)){
            toolBarTitle.setText("风控中心");
        }else{
            toolBarTitle.setText("用户服务协议");
        }
    }

    /**
     * Field initialisers run before onCreate, so this client already exists when configureWebView
     * attaches it.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling aborts the load, so a page with a certificate error is not shown.
            handler.cancel();
        }

        // Loading the URL here and returning true keeps every followed link inside this WebView
        // instead of passing it to another app.
        @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    };

    @Override public void onClick(View v) {
        if (v.getId() == R.id.tool_bar_back) {
            finish();
        }
    }
}
