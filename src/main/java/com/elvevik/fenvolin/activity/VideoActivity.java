/*
 * Loads one video from the "video_url" extra into a square view as wide as the screen, and loads
 * the "picture_url" extra into the cover image. The screen closes on a tap, on back or on pause.
 * The prepared, completion and error listeners each hold this activity. dismissLoading posts a
 * HideLoadingRunnable through the handler created with the activity; with no video url it is
 * called at once.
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

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.imagefetcher.ImageFetcher;
import com.elvevik.fenvolin.view.KDImageView;
import com.elvevik.fenvolin.view.LoadingView;
import com.fenvolin.lib.util.ScreenUtils;

public class VideoActivity extends Activity implements View.OnClickListener {
    VideoView videoView;
    LoadingView loadingView;
    KDImageView coverImage;
    private int screenSize;
    /**
     * Created when the activity is constructed, so its posts run on that thread's looper whichever
     * callback calls dismissLoading.
     */
    private Handler handler = new Handler();

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        FrameLayout videoLayout = (FrameLayout) findViewById(R.id.vframe_layout);
        videoLayout.setOnClickListener(this);

        if (getIntent() != null) {
            String videoUrl = getIntent().getStringExtra("video_url");
            String pictureUrl = getIntent().getStringExtra("picture_url");

            coverImage = (KDImageView) findViewById(R.id.cover_image);
            if (!TextUtils.isEmpty(pictureUrl)) {
                ImageFetcher.loadImageWithSize(coverImage, pictureUrl, ScreenUtils.getScreenWidth(this));
            }
            // The loading view shows before the video path is set and stays until dismissLoading
            // runs.
            showLoading();
            videoView = (VideoView) findViewById(R.id.video_player);
            // Width and height are both set to the screen width, so a 1080-pixel-wide screen gets
            // a 1080 by 1080 video view.
            ViewGroup.LayoutParams viewParams = videoView.getLayoutParams();
            screenSize = ScreenUtils.getScreenWidth(this);
            viewParams.width = screenSize;
            viewParams.height = screenSize;
            videoView.setLayoutParams(viewParams);
            if (!TextUtils.isEmpty(videoUrl)) {
                playVideo(videoUrl);
            } else {
                dismissLoading();
            }
        } else {
            // Without an intent there is nothing to show, so the screen closes.
            finish();
        }
    }

    private void playVideo(String videoUrl) {
        videoView.setVideoPath(videoUrl);
        videoView.setOnPreparedListener(new VideoPreparedListener(this));
        videoView.setOnCompletionListener(new VideoCompletionListener(this));
        videoView.setOnErrorListener(new VideoErrorListener(this));
    }

    private void showLoading() {
        this.loadingView = ((LoadingView) findViewById(R.id.loading));
        loadingView.setVisibility(View.VISIBLE);
        loadingView.showLoading();
    }

    final void dismissLoading() {
        handler.post(new HideLoadingRunnable(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a view that is playing is paused and cleared; a stopped one is left as it is.
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
            videoView = null;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.vframe_layout) {
            finish();
            // Zero means no enter animation; the exit animation is the same resource used in
            // onBackPressed.
            overridePendingTransition(0, 2131034125);
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; finish plus the same exit animation takes its place.
        finish();
        overridePendingTransition(0, 2131034125);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen in any way, such as switching apps, ends it, so playback never
        // resumes after a pause.
        finish();
    }


}
