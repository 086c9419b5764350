/*
 * Provides a video control overlay that drives an attached IjkVideoView through play/pause,
 * replay, seek and full-screen controls, and mirrors its state with time labels, a buffering
 * spinner and end or error messages. After attachView registers the state listener, every player
 * state change funnels into refreshState, which redraws the controls and, while playing, reposts
 * itself to tick on each whole second of playback. The seek listener and refreshState share the
 * seeking flag and seekProgress so a drag shows the dragged time instead of the playback time.
 * Taps toggle the controls through a single shared fade animator, and running playback schedules
 * hideControlsTask to fade them out after a delay.
 */
package com.jalnelix.android.lib.vdplayer.view;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.internal.util.Predicate;
import com.jalnelix.android.lib.vdplayer.MediaControl;
import com.jalnelix.android.lib.vdplayer.R;
import com.jalnelix.android.lib.vdplayer.activity.VideoActivity;

import java.util.Locale;

public class DefaultMediaPanel extends FrameLayout implements MediaControl {
    private IjkVideoView player;
    private Uri uri;
    private ImageView playButton;
    private ImageView fullScreenButton;
    private ImageView replayButton;
    private ImageView progressImage;
    private TextView positionText;
    private TextView durationText;
    private TextView notifyMessage;

    private SeekBar seekBar;
    private LinearLayout notifyLayout;
    private LinearLayout bottomLayout;

    private Animation rotateAnimation;

    private boolean controlsVisible = true;
    private ValueAnimator fadeAnimator;

    /**
     * Read by inflateLayout; the layoutId constructor assigns it before initialize runs, so a
     * custom layout must still contain every view id that findViews looks up.
     */
    private int layoutId = R.layout.vd_play_layout_default_media_panel;

    private IjkVideoView.StateListener playStateListener = new IjkVideoView.StateListener() {
        @Override public void onBeforeStateChange(IjkVideoView.PlayStateParams from, IjkVideoView.PlayStateParams to) {
        }

        @Override public void onStateChanged(IjkVideoView.PlayStateParams from, IjkVideoView.PlayStateParams to) {
            refreshState();
            // The seek bar is usable only while the player reports a playback state, so drags
            // before preparation or after a reset are ignored.
            if (player != null && player.isInPlaybackState()) {
                seekBar.setEnabled(true);
            } else {
                seekBar.setEnabled(false);
            }
            if (player != null && player.isPlaying()) {
                // Removing first keeps a single pending hide, so each state change while playing
                // restarts the 2 second countdown instead of stacking timers.
                removeCallbacks(hideControlsTask);
                postDelayed(hideControlsTask, 2000);
            }
        }

        @Override public void onBufferingStart() {
            showProgress();
        }

        @Override public void onBufferingEnd() {
            hideProgress();
        }

        @Override
        public void onError2(int what, int extra) {
            showError();
        }
    };

    private boolean seeking = false;
    private int seekProgress = 0;
    private SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Progress is treated as a percentage of duration; refreshState uses it to label the
            // dragged time while seeking is true.
            seekProgress = progress;
            refreshState();
        }

        @Override public void onStartTrackingTouch(SeekBar seekBar) {
            seeking = true;
            seekProgress = seekBar.getProgress();
        }

        @Override public void onStopTrackingTouch(SeekBar seekBar) {
            seeking = false;
            seekProgress = seekBar.getProgress();
            if (player != null && player.getDuration() > 0) {
                // Converts the percentage back to milliseconds, for example 25 of a 200000 ms
                // video seeks to 50000 ms; a zero or unknown duration skips the seek.
                player.seekTo(seekProgress * player.getDuration() / 100);
            }
        }
    };

    private ValueAnimator.AnimatorUpdateListener alphaListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override public void onAnimationUpdate(ValueAnimator animation) {
            float value = (float) animation.getAnimatedValue();
            setControlsAlpha(value);
        }
    };

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    /**
     * Each constructor ends in initialize, so the layout is inflated and listeners are wired
     * before any player is attached.
     */
    public DefaultMediaPanel(Context context) {
        super(context);
        initialize(context);
    }

    public DefaultMediaPanel(Context context, int layoutId) {
        super(context);
        this.layoutId = layoutId;
        initialize(context);
    }

    public DefaultMediaPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public DefaultMediaPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    @Override public void attachView(IjkVideoView player) {
        // Detaches from the previous player so its state changes no longer redraw this panel.
        if (this.player != null) {
            this.player.removeStateListener(playStateListener);
        }
        this.player = player;
        if (this.player != null) {
            this.player.addStateListener(playStateListener);
            // Syncs the controls immediately with the new player's current state rather than
            // waiting for its next transition.
            refreshState();
        }
    }

    @Override public void setVideoUri(Uri uri) {
        this.uri = uri;
    }

    @Override public void start() {
    }

    @Override public void pause() {
    }

    @Override public Uri getVideoUri() {
        return uri;
    }

    @Override public View getView() {
        return this;
    }

    protected void inflateLayout() {
        inflate(getContext(), layoutId, this);
    }

    /**
     * Order matters: findViews needs the inflated hierarchy and setupListeners needs the found
     * views.
     */
    protected void initialize(Context context) {
        inflateLayout();
        findViews();
        setupListeners();
    }

    protected void findViews() {
        playButton = (ImageView) findViewById(R.id.vd_play_img_play);
        fullScreenButton = (ImageView) findViewById(R.id.vd_play_img_full_screen);
        positionText = (TextView) findViewById(R.id.vd_play_txt_position);
        durationText = (TextView) findViewById(R.id.vd_play_txt_duration);
        bottomLayout = (LinearLayout) findViewById(R.id.vd_play_ll_bottom);
        seekBar = (SeekBar) findViewById(R.id.vd_play_seek_bar);
        replayButton = (ImageView) findViewById(R.id.vd_play_img_replay);
        notifyLayout = (LinearLayout) findViewById(R.id.vd_play_ll_notify);
        notifyMessage = (TextView) findViewById(R.id.vd_play_txt_notify_message);
        progressImage = (ImageView) findViewById(R.id.vd_play_img_progress);
    }

    protected void setupListeners() {
        //播放按钮
        playButton.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                if (player != null) {
                    // A paused or inactive player is started; only an active, unpaused one is
                    // paused.
                    if (player.isActive() && !player.isPaused()) {
                        player.pause();
                    } else {
                        player.start();
                    }
                }
            }
        });

        //全屏按钮
        fullScreenButton.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                Intent intent = VideoActivity.createIntent(getContext(), player.getVideoUri(), null);
                if (getContext() instanceof Activity) {
                    getContext().startActivity(intent);
                } else {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);
                }
            }
        });

        // One full turn about the spinner's centre every 2.2 seconds at constant speed, repeating
        // until cleared.
        rotateAnimation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(2200);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        progressImage.setPivotY(0.5f);
        progressImage.setPivotX(0.5f);
        progressImage.setImageDrawable(new ArcDrawable(0xffffffff, dpToPx(1)));
        // Starts with the spinner hidden until buffering or preparation is reported.
        hideProgress();

        seekBar.setOnSeekBarChangeListener(seekListener);
        seekBar.setEnabled(false);

        replayButton.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                // Restores the play button and spinner that showEnd hid, then restarts playback
                // from the beginning.
                showNormalState();
                player.start();
                player.seekTo(0);
            }
        });

        // A single animator is shared by show and hide so a new fade cancels the one in progress.
        fadeAnimator = new ValueAnimator();
        fadeAnimator.setDuration(500);
        fadeAnimator.addUpdateListener(alphaListener);
    }

    protected void setControlsAlpha(float value) {
        bottomLayout.setAlpha(value);
        playButton.setAlpha(value);
    }

    private int dpToPx(float dp) {
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        // Rounds to the nearest pixel: at density 1.5, one dp gives 1.5 plus 0.5, which truncates
        // to 2.
        return (int) (dp * dm.density + 0.5);
    }

    private void showError() {
        playButton.setVisibility(View.GONE);
        progressImage.setVisibility(View.GONE);
        notifyLayout.setVisibility(View.VISIBLE);
        notifyMessage.setText("视频错误");
    }

    private void showEnd() {
        playButton.setVisibility(View.GONE);
        progressImage.setVisibility(View.GONE);
        notifyLayout.setVisibility(View.VISIBLE);
        notifyMessage.setText("END");
    }

    private void showNormalState() {
        playButton.setVisibility(View.VISIBLE);
        progressImage.setVisibility(View.VISIBLE);
        notifyLayout.setVisibility(View.GONE);
    }

    private void showProgress() {
        progressImage.startAnimation(rotateAnimation);
        // Uses the int image-alpha overload on a 0 to 255 scale, so the spinner is hidden by
        // transparency while keeping its layout space.
        progressImage.setAlpha(255);
    }

    private void hideProgress() {
        progressImage.clearAnimation();
        progressImage.setAlpha(0);
    }

    private Runnable progressUpdater = new Runnable() {
        @Override public void run() {
            refreshState();
        }
    };

    private void refreshState() {
        if (player != null) {
            // Completion takes priority over the active check, so a finished video keeps the END
            // message.
            if (player.isCompleted()) {
                showEnd();
            } else if (player.isActive()) {
                showNormalState();
            }

            if (player.isPreparing()) {
                showProgress();
            } else {
                hideProgress();
            }

            // The selected state marks the play button as playing; any stopped, paused or finished
            // state also forces the controls visible.
            if (!player.isActive() || player.isPaused() || player.isCompleted()) {
                playButton.setSelected(false);
                showControls();
            } else {
                playButton.setSelected(true);
            }

            long position = player.getCurrentPosition();
            long duration = player.getDuration();

            durationText.setText(formatTime(duration));
            if (!seeking) {
                positionText.setText(formatTime(position));
                // Maps position to a percentage, for example 30000 ms of 120000 ms gives 25; a
                // zero duration yields 0 instead of dividing by zero.
                seekBar.setProgress(duration > 0 ? (int) (position * 100L / duration) : 0);
            } else {
                positionText.setText(formatTime(seekProgress * duration / 100L));
            }

            if (player.isPlaying()) {
                pause();
                removeCallbacks(progressUpdater);
                // Aligns the next refresh to the next whole second of playback, for example a
                // position of 3400 ms waits 600 ms.
                postDelayed(progressUpdater, 1000L - (position % 1000L));
            } else if (!player.isActive()) {
                start();
            }
        }
    }

    /**
     * While hidden, the panel takes the touch itself so the first tap reveals the controls instead
     * of pressing an invisible button.
     */
    @Override public boolean onInterceptTouchEvent(MotionEvent ev) {
        //控制层不可见时拦截触摸，交给onTouchEvent显示控制层；可见时交给子控件处理
        return !controlsVisible;
    }

    @Override public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (controlsVisible) {
                if (player != null && player.isPlaying()) {
                    hideControls();
                }
            } else {
                showControls();
                // Only running playback schedules the 3 second auto-hide; a paused or finished
                // video keeps its controls shown.
                if (player.isActive() && !player.isPaused() && !player.isCompleted()) {
                    removeCallbacks(hideControlsTask);
                    postDelayed(hideControlsTask, 3000);
                }
            }
        }
        // Consuming every event, including ACTION_DOWN, is what lets the later ACTION_UP reach
        // this method.
        return true;
    }

    private Runnable hideControlsTask = new Runnable() {
        @Override public void run() {
            hideControls();
        }
    };

    private void hideControls() {
        // The flag flips before the fade finishes, so touch interception changes at once.
        controlsVisible = false;
        // Starting from the current alpha lets a reversed fade continue smoothly from wherever the
        // previous one stopped.
        float startValue = bottomLayout.getAlpha();
        fadeAnimator.cancel();
        fadeAnimator.setFloatValues(startValue, 0);
        fadeAnimator.start();
    }

    private void showControls() {
        controlsVisible = true;
        float startValue = bottomLayout.getAlpha();
        fadeAnimator.cancel();
        fadeAnimator.setFloatValues(startValue, 1);
        fadeAnimator.start();
    }

    private String formatTime(long time) {
        time = time < 0 ? 0 : time;
        // Minutes are not wrapped into hours, so 3725000 ms prints as 62:05; negative times are
        // clamped to 00:00.
        return String.format(Locale.getDefault(), "%02d:%02d", time / 60000, (time / 1000) % 60);
    }
}
