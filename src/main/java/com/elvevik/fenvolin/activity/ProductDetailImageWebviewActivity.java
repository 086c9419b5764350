/*
 * Shows product images from the "imgs" string-list extra in a full-screen WebView, each stretched
 * to full width, with optional captions from the "desc" extra. onCreate configures the WebView,
 * builds the whole HTML page in one pass and loads it. When the first picture is rendered, the
 * page scrolls once to the "scrollY" extra and the picture listener is removed. Every touch also
 * goes through dispatchTouchEvent into a GestureDetector, whose double taps go to a separate
 * listener; the other gesture callbacks here return false and consume nothing. Zoom is turned on
 * only when the "zoom" extra is true.
 */
package com.elvevik.fenvolin.activity;

import android.graphics.Picture;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ZoomButtonsController;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.view.SupportScrollEventWebView;
import com.fenvolin.lib.log.Logger;
import com.fenvolin.lib.log.LoggerFactory;

import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * 商品详情图片页
 */
public class ProductDetailImageWebviewActivity extends BaseActivity 
	implements GestureDetector.OnGestureListener, WebView.PictureListener, com.elvevik.fenvolin.view.ScrollListener2 {
	private WebView webView;
	private GestureDetector gestureDetector;
	private Logger log = LoggerFactory.getLogger(ProductDetailImageWebviewActivity.class);
	/**
	 * Read from the "zoom" extra in onCreate; when false, the zoom settings are left at their
	 * defaults and hideZoomControls is never called.
	 */
	private boolean zoomEnabled=false;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_product_detail_image_webview);
        if(getIntent()!=null){
        	zoomEnabled=getIntent().getBooleanExtra("zoom", false);
        }
        // The layout view must be a SupportScrollEventWebView, or this cast fails; registering
        // this activity as its scroll listener is what makes onScrolled run.
        SupportScrollEventWebView wv=(SupportScrollEventWebView)findViewById(R.id.webview);
        wv.setScrollListener(this);
        this.webView =wv;
        webView.setDrawingCacheEnabled(true);
        webView.setDrawingCacheQuality(1024 * 1024);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultFontSize((int)this.getResources().getDimension(R.dimen.f3));
        settings.setAppCacheEnabled(false);
        if(zoomEnabled){
        	// Built-in zoom is enabled so pinch gestures work, and then hideZoomControls removes
        	// the on-screen zoom buttons.
        	settings.setBuiltInZoomControls(true);
        	settings.setSupportZoom(true);
        	hideZoomControls(webView);
        }
        
        
        ArrayList<String> imgs = getIntent().getStringArrayListExtra("imgs");
        ArrayList<String> desc = getIntent().getStringArrayListExtra("desc");
        boolean hasCDesc = false;
        // Captions are used only when there is exactly one fewer than images, because the first
        // image never gets one; any other count drops all captions.
        if (imgs != null && desc != null && desc.size() == imgs.size() - 1) {
            hasCDesc = true;
        }
        StringBuilder builder = new StringBuilder();
        builder.append("<html><body style=\"margin: 0 0; padding: 0 0;background-color:#ffffff\">");
        if(imgs != null) { 
            for(int i = 0 ; i < imgs.size(); i++) {
                String imgUrl = imgs.get(i);
                String dUrl = null;
                // Caption i-1 goes under image i. For example, 3 images and 2 captions give img0,
                // img1+desc0, img2+desc1.
                if(hasCDesc && i > 0) {
                    dUrl = desc.get(i - 1);
                }
                // The URL and the caption are HTML-encoded so quotes or angle brackets cannot
                // break the markup; a null URL becomes an empty src.
                builder.append("<img src=\"").append(imgUrl == null ? "" : TextUtils.htmlEncode(imgUrl)).append("\" width=\"100%\" />");
                if(!TextUtils.isEmpty(dUrl)) {
                    builder.append("<p style=\"color:#999999;text-align:left;padding:0 10 0 10;background-color:#ffffff\">")
                    .append(TextUtils.htmlEncode(dUrl)).append("</p>");
                }
            }
        }
        builder.append("</body></html>");
        log.debug("BabyDetailImageWebviewActivity.onCreate()" + builder);
        webView.loadDataWithBaseURL(null, builder.toString(), "text/html", "utf-8", "");
        webView.setPictureListener(this);

       
        
        gestureDetector = new GestureDetector(this,this);
        gestureDetector.setOnDoubleTapListener(new ProductDetailImageDoubleTapListener(this));
        
		
    }
	long loadFinishedTime=0;
	@Override
	public void onScrolled(WebView view) {
		// Stores the time of the latest scroll event reported by the WebView.
		loadFinishedTime=System.currentTimeMillis();
		
	}
	
	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(0, R.anim.alpha_out_animation);
	}
	
	@Override
	protected boolean isLaunchedFromPush() {
		return false;
	}
	
	
	/**
	 * Below SDK 11 it reaches the WebView's zoom button controller through a declared method and
	 * hides its container. On newer versions it calls setDisplayZoomControls(false) on the
	 * settings object by reflection. Any exception, such as a missing method, is only logged.
	 */
	private void hideZoomControls(WebView view){
		try{
			if (Build.VERSION.SDK_INT < 11) {
	     		Method method = WebView.class.getDeclaredMethod("getZoomButtonsController");  
				method.setAccessible(true);  
				Object mZoomButtonsController = method.invoke(view);
				if (mZoomButtonsController!=null) {
					ZoomButtonsController zb=((ZoomButtonsController)mZoomButtonsController);
					zb.getContainer().setVisibility(View.GONE);
				}
			
	     	}else{
	     		Method method = webView.getSettings().getClass().getDeclaredMethod("setDisplayZoomControls", boolean.class);
	     		method.setAccessible(true);
	     		method.invoke(webView.getSettings(),false);
	     	}
		}catch(Exception e){
			
			log.errorWithThrowable("disable controls error", e);
		}
			
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return false;
	}
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The detector sees every event first, but the return value comes from normal dispatch, so
		// the WebView still gets its touches.
		gestureDetector.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}
	@Override
	public void onNewPicture(WebView view, Picture picture) {
		try{
			// Runs on the first rendered picture, when the content has height to scroll into; the
			// listener is then cleared so later redraws do not jump back to scrollY again.
			webView.scrollTo(0,getIntent().getIntExtra("scrollY", 0));
			webView.setPictureListener(null);
		}catch(Exception e){
			e.printStackTrace();
		}
    	
	}
	
	
	@Override
    protected void onDestroy() {
        super.onDestroy();
        if(webView!=null){
			// The WebView is detached from its parent before destroy(), and the field is set to
			// null so a repeated call skips this block.
			webView.stopLoading();
			((ViewGroup)webView.getParent()).removeAllViews();
			webView.removeAllViews();
			webView.destroy();
			webView=null;
		}
    }
	
}
