/*
 * Builds the image section of a product detail page: an optional collapsible text description, an
 * optional video thumbnail, and the product's detail images rendered as one generated HTML page in
 * a WebView. The three-argument constructor inflates the layout and runs initViews, which wires
 * the description, then bindVideo, then bindImages. Images load at once only when the network-type
 * check returns 0. Otherwise a play tip is shown, and tapping it (onClick) reruns bindImages with
 * loading forced on. The created WebView is kept in a field so the touch handler can read it and
 * releaseWebView can tear it down.
 */
package com.elvevik.fenvolin.view.businessView;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.view.ViewConfigurationCompat;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.activity.ProductDetailImageWebviewActivity;
import com.elvevik.fenvolin.activity.ProductVideoActivity;
import com.elvevik.fenvolin.image.ImageLoader;
import com.elvevik.fenvolin.model.ProductDetailModel;
import com.elvevik.fenvolin.model.ProductDetailModel.VideoInfo;
import com.elvevik.fenvolin.stats.EventTracker;
import com.elvevik.fenvolin.view.ScaleImageView;
import com.elvevik.fenvolin.utils.NetworkUtils;

import java.util.ArrayList;

public class ProductDetailImagesView extends LinearLayout implements View.OnClickListener{
	private WebView webView;
	private ProductDetailModel productModel;
	/**
	 * Statistics label sent with the big-picture event in openImageViewer; it stays null unless
	 * setSource is called first.
	 */
	String source;
	
	public void setSource(String string) {
		source=string;
	}
	
	public ProductDetailImagesView(Context context, ProductDetailModel productDetailModel,ScrollView scrollView) {
		super(context);
		setOrientation(LinearLayout.VERTICAL);
		LayoutInflater lif =  LayoutInflater.from(context);
		lif.inflate(R.layout.productdetail_images, this);
		initViews(context,productDetailModel,scrollView);
	}
	
	/**
	 * Constructor for XML inflation: it inflates no layout and binds no model, so productModel
	 * stays null.
	 */
	public ProductDetailImagesView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	private void initViews(Context context, ProductDetailModel productModel,final ScrollView scrollView) {
		this.productModel=productModel;
		final TextView desc =(TextView)findViewById(R.id.desc);
		final String ds =productModel.imagesWorldsDescription;
		final View hideView=findViewById(R.id.allContent);
		final TextView descB =(TextView)hideView.findViewById(2131558859);
		final ImageView ivArrow=(ImageView)findViewById(R.id.expandcontent);
		// The expand bar starts hidden and is shown only by the layout listener below, when the
		// text needs it.
		hideView.setVisibility(View.GONE);
		if (TextUtils.isEmpty(ds)) {
			desc.setVisibility(View.GONE);
		}else {
			desc.setVisibility(View.VISIBLE);
			desc.setText(Html.fromHtml("<font color=\"#9B9B9B\">"+ds+"</font>"));
			
			// ec tracks the expanded state and starts false because the text begins collapsed to
			// 10 lines. The first tap expands to unlimited lines and hides descB. The next tap
			// collapses back to 10 lines, restores descB and scrolls the page to the top so the
			// shortened text is in view.
			final OnClickListener onClickListener=new OnClickListener() {
				private boolean ec=false;
				@Override
				public void onClick(View v) {
					if (!ec) {
						desc.setMaxLines(Integer.MAX_VALUE);
						descB.setVisibility(View.GONE);
						ivArrow.setBackgroundResource(R.drawable.up_line_img);
					}else {
						desc.setMaxLines(10);
						descB.setVisibility(View.VISIBLE);
						ivArrow.setBackgroundResource(R.drawable.up_ex_w);
						scrollView.smoothScrollTo(0, 0);
					}
					ec=!ec;
				}
			};
			// 文字超过10行时才显示展开入口
			OnGlobalLayoutListener onGlobalLayoutListener=new OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					// The listener removes itself first so the check runs once, on the first
					// layout pass, when getLineCount reflects the real wrapped text.
					desc.getViewTreeObserver().removeGlobalOnLayoutListener(this);
					if (desc.getLineCount()>10) {
						desc.setMaxLines(10);
						hideView.setVisibility(View.VISIBLE);
						// The text and the expand bar share one listener instance, so both toggle
						// the same ec flag.
						desc.setOnClickListener(onClickListener);
						hideView.setOnClickListener(onClickListener);
					}
				}
			};
			desc.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
		}
		bindVideo(productModel,context);
		// Images load automatically only when getNetworkType returns 0; any other value leaves the
		// play tip for the user to tap.
		boolean canPlay=NetworkUtils.getNetworkType(getContext(), NetworkUtils.getNetworkInfo(getContext()))==0 ? true : false;
		bindImages(context,productModel,canPlay);
	}
	
	private void bindImages(Context context,final ProductDetailModel productModel,boolean canPlay) {
		// With no model or no detail images the whole view is hidden, including the description
		// and video parts bound earlier.
		if (productModel==null||productModel.imgsList==null||productModel.imgsList.size()<=0) {
			setVisibility(View.GONE);
		}else {
			setVisibility(View.VISIBLE);
			ViewGroup layout =(ViewGroup)findViewById(R.id.text_hint_layout);
			View playTip=findViewById(R.id.play_tip);
			// Cleared first because onClick calls this method again; without this, a second
			// WebView would be appended.
			layout.removeAllViews();
			
			if (canPlay&&productModel!=null) {
				layout.setVisibility(View.VISIBLE);
				WebView webview = new WebView(context);
				webView=webview;
				layout.addView(webview,-1,-2);
				playTip.setVisibility(View.GONE);
				playTip.measure(MeasureSpec.getMode(0),MeasureSpec.getMode(0));
				// Keeps the container at least as tall as the play tip while the WebView has not
				// yet measured its content.
				layout.setMinimumHeight(playTip.getMeasuredHeight());
				
				WebSettings settings = webview.getSettings();
				settings.setBuiltInZoomControls(false);
				settings.setSupportZoom(false);
				ArrayList<String> imgList =productModel.imgsList;
				ArrayList<String> imgDesc =productModel.imgDescsList;
				
				StringBuilder builder = new StringBuilder();
				builder.append("<html>");
				builder.append("<head>");
				builder.append("<title>宝贝详情</title>");
				builder.append("</head>");
				builder.append("<body style=\"margin: 0; padding: 0\">");
				
				if(imgList!=null && imgList.size()>0){
					int desTrue=0;
					// Captions are used only when the description list matches the image list in
					// size. For example, 3 images with 3 descriptions give 3 captions, while 3
					// images with 2 descriptions give none, so no image is paired with the wrong
					// text.
					if(imgDesc!=null&&imgDesc.size()==imgList.size()){
						desTrue=1;
					}
					for(int i=0;i<imgList.size();i++){
						String imgUrl = imgList.get(i);
						String decs= null;
						if(desTrue == 1){
							decs = imgDesc.get(i);
						}
						// URLs and captions are HTML-escaped before insertion; a null URL becomes
						// an empty src, and an empty caption adds no paragraph.
						String s="<div style=\"width:100%; background-color:#ffffff; padding:0 0; text-align:center; margin:0 auto; \"><img src=\""
								+ (imgUrl == null ? "" : TextUtils.htmlEncode(imgUrl)) + "\" width=\"100%\" />"+(TextUtils.isEmpty(decs) ? "" : "<p style=\"font-size:15; color:#999999;text-align:left;padding:0 10 0 10\">"+TextUtils.htmlEncode(decs)+"</p>")+"</div>";
						builder.append(s);
					}
				}
				
				builder.append("</body></html>");
				webview.loadDataWithBaseURL(null, builder.toString(), "text/html", "utf-8","");
				// Paging touch slop: vertical moves within this distance are not counted as a
				// scroll.
				final int touchSlop=ViewConfigurationCompat.getScaledPagingTouchSlop(ViewConfiguration.get(context));
				webview.setOnTouchListener(new OnTouchListener() {
					private float downY;
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						switch (event.getAction()) {
							case MotionEvent.ACTION_DOWN:downY=event.getY();break;
							
							case MotionEvent.ACTION_MOVE:
								float moveY=event.getY();
								// downY moves forward only after a move passes the slop, so small
								// jitters add up against the last accepted position.
								float yOffset=moveY-downY;								
								if (Math.abs(yOffset)<=touchSlop) {
									return false;
								}else {
									downY=moveY;
								}
							break;
							
							case MotionEvent.ACTION_UP:
								// When the page fits entirely in the view, the tap is left to the
								// WebView. Otherwise, while the bottom edge has not passed the
								// scaled content height, a zoom-in is tried first. The full-screen
								// viewer opens only if zoomIn returns false, or directly on SDK
								// levels below Gingerbread.
								int webHeight=webView.getContentHeight();
								int displayHeight=webView.getMeasuredHeight();
								if (displayHeight>=webHeight) {
									return false;
								}
								if (webView.getScrollY()+displayHeight<=((webHeight-1)*webView.getScale())) {
									if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.GINGERBREAD){
										if(!webView.zoomIn()){
											openImageViewer(productModel);
										}
									}else{
										openImageViewer(productModel);
									}
									
								}
							break;
						}
						// Returns false in every branch, so the WebView still handles each event
						// itself.
						return false;
					}
				});
				// Returns early so the play-tip fallback below runs only when loading is not
				// allowed.
				return;
			}
			layout.setVisibility(View.GONE);
			playTip.setVisibility(View.VISIBLE);
			// The tap is handled by onClick, which rebinds with loading forced on.
			playTip.setOnClickListener(this);
		}
	}

	/**
	 * Opens the full-screen viewer with the main product image put in front of the detail images,
	 * so 3 detail images yield 4 URLs with productImageUrl at index 0. The description list is
	 * passed as-is, or empty when absent. The model must be non-null, and the context must be an
	 * Activity because of the cast for the transition.
	 */
	public void openImageViewer(ProductDetailModel productDetailModel) {
		EventTracker.onEvent(getContext(),"item_bigpic",source);
		Intent intent=new Intent(getContext(), ProductDetailImageWebviewActivity.class);
		ArrayList<String> imgs=new ArrayList<String>();
		if (productDetailModel.imgsList!=null) {
			imgs.addAll(productDetailModel.imgsList);
		}
		imgs.add(0, productDetailModel.productImageUrl);
		
		ArrayList<String> descs=new ArrayList<String>();
		if (productDetailModel.imgDescsList!=null) {
			descs=productDetailModel.imgDescsList;
		}
		
		intent.putStringArrayListExtra("imgs", imgs);
		intent.putStringArrayListExtra("desc", descs);
		intent.putExtra("zoom", true);
		getContext().startActivity(intent);
		((Activity)getContext()).overridePendingTransition(R.anim.slide_in_from_right, 0);
	}
	
	/**
	 * Hides the video frame when there is no video info or no thumbnail URL. Otherwise it loads
	 * the thumbnail at scale 1.0 and, on tap, opens ProductVideoActivity with the stream and
	 * thumbnail URLs.
	 */
	private void bindVideo(final ProductDetailModel productModel,final Context context) {
		ViewGroup vFrame=(ViewGroup)findViewById(R.id.video_container);
		ImageView play=(ImageView)findViewById(R.id.play_img);
		ScaleImageView videoIcon=(ScaleImageView)findViewById(R.id.videoicon);
		final VideoInfo videoInfo=productModel.videoInfo;
		if (videoInfo==null||TextUtils.isEmpty(videoInfo.imgUrl)) {
			vFrame.setVisibility(View.GONE);
			return;
		}
		videoIcon.setScale(1.0F);
		ImageLoader.load(videoIcon,videoInfo.imgUrl);
		vFrame.setVisibility(View.VISIBLE);
		vFrame.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(context, ProductVideoActivity.class);
				intent.putExtra("video_url", videoInfo.streamUrl);
				intent.putExtra("pictrue_url", videoInfo.imgUrl);
				context.startActivity(intent);
			}
		});
	}
	
	/**
	 * Stops and destroys the held WebView, detaches it by clearing its parent's children, and
	 * nulls the field, so a second call finds null and does nothing.
	 */
	public void releaseWebView() {
		if (webView!=null) {
			webView.stopLoading();
			webView.clearView();
			if (webView.getParent()!=null) {
				((ViewGroup)webView.getParent()).removeAllViews();
			}
			webView.removeAllViews();
			webView.destroy();
			webView=null;
		}
		
	}
	
	@Override
	public void onClick(View v) {
		// Only the play tip reaches here; it reloads the images regardless of the network check.
		if (v.getId()==R.id.play_tip) {
			bindImages(getContext(), productModel, true);
		}
	}
}
