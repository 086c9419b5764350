/*
 * Shows a web page whose address comes from the "url" intent extra, inside a WebView placed under
 * a toolbar with a back icon. onCreate runs a fixed chain of steps: find the views, set up the
 * WebView, style the toolbar from the ThemeAttrs entries under "toolbar", load the page, then bind
 * the back icon. The view lookup must come first because every later step uses those fields.
 * ServiceWebViewClient keeps followed links inside the same WebView, and the back icon closes the
 * screen.
 */
package com.jalnelix.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.internal.util.Predicate;
import com.jalnelix.login.R;
import com.jalnelix.login.storage.ThemeAttrs;

import java.util.HashMap;
import java.util.List;

public class ServiceActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView toolBarTitle;
    private ImageView toolBarBack;
    private RelativeLayout toolBarTitleContainer;
    private WebView webView;
    /**
     * Built in the instance initializer, so it already exists when initWebSettings attaches it
     * during onCreate.
     */
    private WebViewClient webViewClient;

    {
        webViewClient = new ServiceWebViewClient(this);
    }

    // Never runs; only keeps a reference to Predicate in the class.
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vd_login_activity_service);
        findViews();
        initWebSettings();
        applyToolbarStyle();
        loadUrl();
        bindClickListeners();
    }

    private void bindClickListeners() {

        toolBarBack.setOnClickListener(this);
    }

    /**
     * Each map in the "toolbar" list is checked for one key, in the order backgroundColor,
     * textColor, background, and only the first key found is applied. A map holding both
     * backgroundColor and textColor sets only the two background colors. Each value is a resource
     * id resolved through getResources, so a map {"textColor": R.color.x} colors the title with
     * R.color.x.
     */
    private void applyToolbarStyle() {

        List<HashMap<String, Integer>> attr = ThemeAttrs.attrsByComponent.get("toolbar");
        // The list is looked up a second time here only to read its size; a size of 0 skips all
        // styling.
        int size = ThemeAttrs.attrsByComponent.get("toolbar").size();
        if(size>0){

            int i = 0;

            while (i<size){

                if(attr.get(i).containsKey("backgroundColor")){
                    toolBarTitleContainer.setBackgroundColor(getResources().getColor(attr.get(i).get("backgroundColor")));
                    toolBarBack.setBackgroundColor(getResources().getColor(attr.get(i).get("backgroundColor")));
                }else if(attr.get(i).containsKey("textColor")){
                    toolBarTitle.setTextColor(getResources().getColor(attr.get(i).get("textColor")));
                }else if(attr.get(i).containsKey("background")){
                    toolBarTitleContainer.setBackgroundDrawable(getResources().getDrawable(attr.get(i).get("background")));
                }

                i++;
            }
        }
    }

    private void loadUrl() {

        Intent intent = getIntent();
        String target = intent.getStringExtra("url");
        // The extra is handed to the WebView unchanged.
        webView.loadUrl(target);
    }

    private void initWebSettings() {
        WebSettings settings = webView.getSettings();
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(true);
        settings.setJavaScriptEnabled(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // A wide viewport together with overview mode lays the page out at its declared viewport
        // width and zooms out so the whole width fits the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(webViewClient);
    }

    private void findViews() {

        webView = (WebView) findViewById(R.id.web_view);
        toolBarTitleContainer = (RelativeLayout) findViewById(R.id.tool_bar_title_container);
        toolBarTitle = (TextView) findViewById(R.id.tool_bar_title);
        toolBarBack = (ImageView) findViewById(R.id.tool_bar_back);
        toolBarTitle.setText("用户服务协议");
    }

    @Override
    public void onClick(View v) {

        // Only the back icon is registered with this listener, so this is the only id it handles.
        if (v.getId() == R.id.tool_bar_back) {
            finish();
        }
    }

    /**
     * Keeps the agreement page and the links it opens inside this screen's WebView.
     */
    private static class ServiceWebViewClient extends WebViewClient {
        ServiceWebViewClient(ServiceActivity activity) {
        }

        /**
         * The URL loads in the same view, and returning true stops the WebView from handling the
         * navigation itself.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
}
