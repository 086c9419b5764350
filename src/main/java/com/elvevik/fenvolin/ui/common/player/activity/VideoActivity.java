/*
 * Plays one video full screen. onCreate takes the source and title from the route params, or from
 * intent extras when there is no route or no params. It then starts playback at once and attaches
 * a full-screen control bar whose back button closes the screen. When there is no source, or the
 * player reports an error, showMessage opens a dialog that closes the activity when it returns
 * result 1.
 */
package com.elvevik.fenvolin.ui.common.player.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.ui.common.activity.IDLBaseActivity;
import com.elvevik.fenvolin.ui.common.dialog.BaseDialog;
import com.elvevik.fenvolin.ui.common.player.view.FullScreenMediaControlView;
import com.elvevik.fenvolin.ui.common.player.view.IjkVideoView;
import com.elvevik.fenvolin.ui.common.player.view.PlayerView;

public class VideoActivity extends IDLBaseActivity {

    @BindView(R.id.idl_player_view) PlayerView playerView;

    private Uri videoUri = null;
    private String videoTitle = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The flag is set before super.onCreate and setContentView, so the layout is inflated into
        // a window that is already full screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.idl_activity_video);
        ButterKnife.bind(this);

        videoUri = null;
        // Route params take precedence over extras. In route mode the URI arrives as a string and
        // is parsed; the intent carries a Parcelable Uri instead.
        if (getRoute() == null || getRoute().getParams() == null) {
            videoUri = getIntent().getParcelableExtra("VIDEO_URI");
            videoTitle = getIntent().getStringExtra("VIDEO_TITLE");
        } else {
            // A missing VIDEO_URI param leaves videoUri null, so the check below shows the
            // no-source message instead of parsing null.
            if(getRoute().getParams().get("VIDEO_URI")!=null){
                videoUri = Uri.parse(getRoute().getParams().get("VIDEO_URI"));
            }
            videoTitle = getRoute().getParams().get("VIDEO_TITLE");
        }
        if (videoUri == null) {
            showMessage(getString(R.string.no_video_source), true);
            // Returning here leaves the player unconfigured, so only the dialog is shown.
            return;
        } else {
            playerView.setVideo(videoUri, null);
            playerView.setPlayWhenReady(true, true);
            // Only onError acts; the state, prepared and completion callbacks are deliberately
            // empty.
            playerView.setPlayerStateListener(new IjkVideoView.PlayerStateListener() {

                @Override
                public void onStateChanged(IjkVideoView.PlayStateParams oldPlayStateParams,
                        IjkVideoView.PlayStateParams newPlayStateParams) {

                }

                @Override
                public void onPrepared() {

                }

                @Override
                public void onCompletion() {

                }

                @Override
                public void onError(int errorCode, int errorDetailCode) {
                    // For example, errorCode 1 with detail 2 shows "视频错误: 1, 2" and closes the
                    // screen once the dialog returns result 1.
                    showMessage(String.format("视频错误: %d, %d", errorCode, errorDetailCode), true);
                }
            });

            FullScreenMediaControlView controlView = new FullScreenMediaControlView(this);
            playerView.setMediaControlView(controlView);
            controlView.setOnBackListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            // When there is no title, setTitle is not called.
            if (videoTitle != null) {
                controlView.setTitle(videoTitle);
            }
        }
    }

    /**
     * 展示提示信息， 并可关闭当前页面
     *
     * @param message 提示文本
     * @param closeActivity 是否关闭当前页面
     */
    protected void showMessage(String message, final boolean closeActivity) {
        BaseDialog dialog = new BaseDialog(this);
        dialog.show();
        dialog.setMessage(message);
        dialog.setCancelable(true);
        dialog.setOnResultListener(new BaseDialog.OnResultListener() {
            @Override
            public void onResult(BaseDialog dialog, int result) {
                // Any other result, or closeActivity false, keeps the activity open after the
                // dialog.
                if (result == 1 && closeActivity) {
                    finish();
                }
            }
        });
    }

}
