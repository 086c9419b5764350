/*
 * Shows a web page, whose address comes from the "url" extra, under a toolbar themed from
 * ThemeAttrs. The "isRisky" extra only picks the title, and the page itself is whatever the URL
 * names. onCreate must find the views first because every later step uses them. The settings and
 * client are configured before loadUrl so they apply to the first load.
 */
package com.jalnelix.login.activity;

import android.net.http.SslError;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnelix.login.R;
import com.jalnelix.login.storage.ThemeAttrs;

import java.util.HashMap;
import java.util.List;

/**
 * 作分区协议，风控中心的Activity
 */
public class WdLoginWebViewActivity extends AppCompatActivity implements View.OnClickListener {
  private ImageView backButton; //返回按钮
  private RelativeLayout toolbarContainer; //标题栏背景容器
  private TextView titleView; //标题文字
  private WebView webView; //作分区协议页面

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.vd_login_activity_service);
    initViews();
    configureWebSettings();
    applyToolbarTheme();
    loadUrl();
    bindListeners();
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.tool_bar_back) {
      this.finish();
    }
  }

  /**
   * 设置监听器
   */
  private void bindListeners() {
    backButton.setOnClickListener(this);
  }

  /**
   * 设置标题栏标题和样式
   */
  private void initViews() {
    webView = (WebView) findViewById(R.id.web_view);
    toolbarContainer = (RelativeLayout) findViewById(R.id.tool_bar_title_container);
    titleView = (TextView) findViewById(R.id.tool_bar_title);
    backButton = (ImageView) findViewById(R.id.tool_bar_back);

    // Defaults to false, so a caller that omits the extra gets the service agreement title.
    boolean isRisky = getIntent().getBooleanExtra("isRisky", false);
    if (isRisky) {
      titleView.setText("风控中心");
    } else {
      titleView.setText("用户服务协议");
    }
  }

  /**
   * 设置主题
   */
  private void applyToolbarTheme() {
    // Same rules as the country screen: the toolbar list must exist in ThemeAttrs, and within one
    // entry backgroundColor wins over textColor, which wins over background.
    List<HashMap<String, Integer>> toolbarStyle = ThemeAttrs.attrsByComponent.get("toolbar");

    int toolbarStyleSize = ThemeAttrs.attrsByComponent.get("toolbar").size();

    if (toolbarStyleSize > 0) {
      for (int i = 0 ; i < toolbarStyleSize ; i ++ ) {
        if (toolbarStyle.get(i).containsKey("backgroundColor")) {
          toolbarContainer.setBackgroundColor(getResources().getColor(toolbarStyle.get(i).get("backgroundColor")));
          backButton.setBackgroundColor(getResources().getColor(toolbarStyle.get(i).get("backgroundColor")));
        } else if (toolbarStyle.get(i).containsKey("textColor")) {
          titleView.setTextColor(getResources().getColor(toolbarStyle.get(i).get("textColor")));
        } else if (toolbarStyle.get(i).containsKey("background")) {
          toolbarContainer.setBackgroundDrawable(getResources().getDrawable(toolbarStyle.get(i).get("background")));
        }
      }
    }
  }

  /**
   * 页面加载协议或者风控中心的内容
   */
  private void loadUrl() {
    String url = getIntent().getStringExtra("url");
    webView.loadUrl(url);
  }

  /**
   * 设置webView设置项并且设置webView客户端
   */
  private void configureWebSettings() {
    WebSettings webSettings = webView.getSettings();
    webSettings.setBuiltInZoomControls(false);
    // Pinch zoom stays enabled while the on-screen zoom buttons are hidden. Wide viewport with
    // overview mode fits a desktop-width page to the screen width on first load.
    webSettings.setSupportZoom(true);
    webSettings.setJavaScriptEnabled(true);
    webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
    webSettings.setUseWideViewPort(true);
    webSettings.setLoadWithOverviewMode(true);
    webView.setWebViewClient(webViewClient);
  }

  private WebViewClient webViewClient = new WebViewClient() {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
      // Every link followed inside the page loads in this same WebView instead of an external
      // browser, and returning true tells WebView the load was handled.
      view.loadUrl(url);
      return true;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
      // Cancelling refuses the load, so a page with a certificate error stays blank rather than
      // opening.
      handler.cancel();
    }
  };
}
