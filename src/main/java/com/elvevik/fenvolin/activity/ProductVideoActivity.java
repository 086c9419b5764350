/*
 * Plays a product video in a square sized to the screen width, from the "video_url" extra. The
 * "pictrue_url" image is shown as a cover, with a loading view on top. Preparation and errors are
 * handled by ProductVideoPreparedListener and ProductVideoErrorListener. With no video URL,
 * showCoverFallback darkens the loading view and posts ProductVideoFallbackRunnable after one
 * second. Tapping the wrapper, pressing back or pausing all finish the activity.
 */
package com.elvevik.fenvolin.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.image.ImageLoader;
import com.elvevik.fenvolin.view.LoadingView;
import com.elvevik.fenvolin.view.MMImgeView;
import com.fenvolin.lib.util.ScreenUtils;

/**
 * 商品视频页
 */
public class ProductVideoActivity extends Activity implements  View.OnClickListener {
	VideoView videoView;
	LoadingView loadingView;
	MMImgeView coverImage;
	private int screenSize;
	

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_video);
        ((FrameLayout)findViewById(R.id.loading_view_wrapper)).setOnClickListener(this);
        if(getIntent()!=null){
        	String videoUrl=getIntent().getStringExtra("video_url");
        	// The extra key is spelled "pictrue_url", and senders must use that exact spelling.
        	String pictureUrl=getIntent().getStringExtra("pictrue_url");
        	this.coverImage=(MMImgeView)findViewById(R.id.iv_cover_image);
        	if(!TextUtils.isEmpty(pictureUrl)){
        		ImageLoader.displayImage(coverImage, pictureUrl, (float)1.0);
        	}
        	showLoading();
        	this.videoView=(VideoView)findViewById(R.id.video_view);
            ViewGroup.LayoutParams params=videoView.getLayoutParams();
            // Width and height are both the screen width, so the video area is square.
            screenSize=ScreenUtils.getScreenWidth(this);
            params.width=screenSize;
            params.height=screenSize;
            videoView.setLayoutParams(params);
        	if(!TextUtils.isEmpty(videoUrl)){
        		playVideo(videoUrl);
        	}else{
        		showCoverFallback();
        	}
        }else{
        	// Without an intent there is nothing to play, so the screen closes at once.
        	finish();
        }
        
       
    }
	
	private void playVideo(String videoUrl){
		// Only sets the source; the listeners attached next handle the prepared and error events.
		videoView.setVideoPath(videoUrl);
		
		videoView.setOnPreparedListener(new ProductVideoPreparedListener(this));
		videoView.setOnErrorListener(new ProductVideoErrorListener(this));
	}
	
	
	private void showLoading(){
		this.loadingView=(LoadingView)findViewById(R.id.loading_view);
		loadingView.setVisibility(View.VISIBLE);
		loadingView.showLoading();
	}
	
	/**
	 * Hides the video, sizes the loading view to the same screen-width square when the width is
	 * known, and runs ProductVideoFallbackRunnable after 1000 ms through handler.
	 */
	final void showCoverFallback(){
		this.loadingView.setBackgroundColor(getResources().getColor(R.color.mask_background_1));
    	videoView.setVisibility(View.GONE);
    	if(screenSize>0){
    	    FrameLayout.LayoutParams params=(android.widget.FrameLayout.LayoutParams)loadingView.getLayoutParams();
    	    params.width=screenSize;
    	    params.height=screenSize;
    	    loadingView.setLayoutParams(params);
    	}
    	handler.postDelayed(new ProductVideoFallbackRunnable(this), 1000);
	}
	
	/**
	 * Created when the activity is constructed, so its posts run on the thread that built the
	 * activity.
	 */
	private Handler handler=new Handler();
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(videoView!=null){
			// The player is paused only if it is still playing at destroy time.
			if(videoView.isPlaying()){
				videoView.pause();
				videoView=null;
			}
		}
	}
	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.loading_view_wrapper){
			finish();
			overridePendingTransition(0, R.anim.alpha_out_animation);
		}
	}
	
	@Override
	public void onBackPressed() {
		finish();
		overridePendingTransition(0, R.anim.alpha_out_animation);
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Any pause, such as leaving the app, ends this screen rather than keeping it in the back
		// stack.
		finish();
	}
	
}
