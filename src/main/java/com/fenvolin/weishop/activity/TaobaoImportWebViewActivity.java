/*
 * Shows a shop-import page in a WebView. onCreate posts data to the URL from the launching intent,
 * and each finished page is scanned for import-progress parameters and then, when the activity was
 * opened with taobao_move, given a script cached in preferences. Those URL parameters drive
 * showLoading, which swaps a LoadingInfoView overlay with the WebView: type=1 shows the overlay
 * with a decoded title, and type=2 hides it. isTaobaoMove is read once in onCreate and gates all
 * overlay and script work. The back key steps through WebView history, except that a step back
 * onto an s.click.taobao.com entry is left to the default key handling, and it closes the screen
 * once there is no history.
 */
package com.fenvolin.weishop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebBackForwardList;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.activity.BaseActivity;
import com.elvevik.fenvolin.util.PrefUtil;
import com.elvevik.fenvolin.view.LoadingInfoView;
import com.fenvolin.core.util.ShopCodeHelper;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class TaobaoImportWebViewActivity extends BaseActivity {

	/**
	 * delayRunnable is removed from this handler in onDestroy.
	 */
	Handler handler;
	
	WebView webView;

    LoadingInfoView loadingView;

	/**
	 * Set from the taobao_move extra; while false, showLoading, injectImportScript and
	 * sendCommandStart do nothing.
	 */
	boolean isTaobaoMove;
	Runnable delayRunnable;

	/**
	 * Both are built at construction, before onCreate, so onDestroy can always remove
	 * delayRunnable from handler.
	 */
	public TaobaoImportWebViewActivity() {
		
		handler = new Handler();
		
		delayRunnable = new ImportDelayRunnable(this);
	}

    /* (non-Javadoc)
     * @see com.elvevik.fenvolin.activity.BaseActivity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setContentView(R.layout.wd_fragment_taobao_import);
		
		View backView = findViewById(R.id.back_view);
		backView.setOnClickListener(backClickListener);

        webView = (WebView) findViewById(R.id.webView);
        webView.setWebViewClient(webViewClient);
        WebSettings settings = webView.getSettings();
        settings.setBuiltInZoomControls(true);

        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setAppCacheMaxSize(1024 * 1024 * 8);

        webView.setOnTouchListener(new WebViewTouchListener(this));
        
        Intent intent = getIntent();
        
        isTaobaoMove = intent.getBooleanExtra("taobao_move", false);
        
        String url = intent.getStringExtra("url");

        if (!url.startsWith("http")) {
        	url = "http://" + url;
        }

        // Loads the page as a POST whose body is the ShopCodeHelper string, encoded with the
        // platform default charset.
        webView.postUrl(url, ShopCodeHelper.getPostData(this).getBytes());
        
        String title = intent.getStringExtra("title");
        
        if (!TextUtils.isEmpty(title)) {
        	TextView titleTextView = (TextView) findViewById(R.id.title_text_view);
        	titleTextView.setText(title);
        }

        loadingView = (LoadingInfoView) findViewById(R.id.post_goods_loadinginfoview);
        // The overlay starts in its loading state; only showLoading(false, …) hides it, and that
        // only when isTaobaoMove.
        loadingView.showLoading();
    }
	
	/**
	 * An error hides the overlay; on each finished page the URL is parsed before the script is
	 * injected.
	 */
	private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            showLoading(false, null);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

        	parseImportUrl(url);

            injectImportScript(view, url);
        }

    };

	private void parseImportUrl(String url) {
        System.err.println("taobaoimport url:" + url);
		if (url != null) {
			try {
                // The whole URL is split on '&', not just its query, so for
                // '…/path?type=1&title=x' the first key is '…/path?type'; a type pair only matches
                // when it follows an '&'.
                String[] param = url.split("&");

                Map<String, String> parammap = new HashMap<String, String>();
                if (param != null && param.length > 0) {
                    for (int i = 0; i < param.length; i++) {

                        if (param[i] != null) {
                            String[] tmparr = param[i].split("=");
                            // Pairs with an empty key or value, or with a second '=' (for example
                            // 'a=b=c' splits into three parts), are dropped; a later duplicate key
                            // overwrites an earlier one.
                            if (tmparr != null && tmparr.length == 2 && !TextUtils.isEmpty(tmparr[0]) && !TextUtils.isEmpty(tmparr[1])) {
                                parammap.put(tmparr[0], tmparr[1]);
                            }
                        }
                    }
                }

                if (parammap.containsKey("type")) {
                    // A non-numeric type throws and lands in the catch below; values other than 1
                    // and 2 change nothing.
                    int state = Integer.valueOf(parammap.get("type"));
                    if (state == 1) {
                        // The title is percent-decoded as UTF-8 and becomes the overlay text.
                        String md = URLDecoder.decode(parammap.get("title"), "UTF-8");

                        showLoading(true, md);
                    } else if (state == 2) {
                        showLoading(false, null);
                    }
                }
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * bStart true shows the overlay and hides the WebView; false does the reverse.
	 */
	public void showLoading(boolean bStart, String text) {
        System.err.println("taobaoimport bStart:" + bStart + ",text:" + text);
		if (isTaobaoMove) {
			if (bStart) {
				loadingView.setVisibility(View.VISIBLE);
				webView.setVisibility(View.GONE);

                TextView tv = (TextView) loadingView.findViewById(R.id.loading_faild_textView1);

                // A null or empty text falls back to the default loading label.
                if (!TextUtils.isEmpty(text))
                    tv.setText(text);
                else
                    tv.setText("加载中...");
			} else {
				loadingView.setVisibility(View.GONE);
				webView.setVisibility(View.VISIBLE);
            }
		}
	}
	
	private void injectImportScript(WebView webView, String url) {
		if (isTaobaoMove)
        {
            // Runs on every finished page: the cached script is evaluated first, then
            // import_taobao_shop() is called in a second loadUrl; nothing runs when no script is
            // stored.
            String js = PrefUtil.getString(this, "sp_key_js_string");
            if(!TextUtils.isEmpty(js))
            {
    			webView.loadUrl("javascript: " + js);

    			webView.loadUrl("javascript: import_taobao_shop()");
            }
        }
	}

	final void sendCommandStart(WebView webView, String command) {
		if (isTaobaoMove) {
            String js = PrefUtil.getString(this, "sp_key_js_string");
            if (!TextUtils.isEmpty(js)) {
                // command is placed inside single quotes as the argument of t_send_command_start;
                // this is skipped when no script is cached, the same check injectImportScript
                // uses.
                webView.loadUrl("javascript: t_send_command_start('" + command + "')");
            }

        }
	}

    @Override
    protected void onDestroy() {
        // Cancels any pending delayRunnable so it does not run after the activity is destroyed.
        handler.removeCallbacks(delayRunnable);
        if (webView != null) {
            // Loading stops and the parent is emptied, detaching the WebView from the layout,
            // before destroy() releases it.
            webView.stopLoading();
            ((ViewGroup) webView.getParent()).removeAllViews();
            webView.removeAllViews();
            webView.destroy();
        }

        super.onDestroy();
    }

    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                WebBackForwardList l = webView.copyBackForwardList();

                // Steps back only when an earlier entry exists and is not an s.click.taobao.com
                // URL; otherwise the key falls through to super.
                if (l.getCurrentIndex() > 0 && !l.getItemAtIndex(l.getCurrentIndex() - 1).getUrl().contains("s.click.taobao.com")) {
                    webView.goBack();

                    return true;
                }
            } else {
        		// With no history left, back closes the activity.
        		finish();

                return true;
            }
		}

		return super.onKeyDown(keyCode, event);
	}
}
