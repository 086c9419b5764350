/*
 * An overlay shown while recording a voice message. It switches between a volume animation, a
 * cancel prompt, a seconds-left countdown and two short-lived error tips. The owner calls setState
 * with a numeric code and showVolumeLevel with level readings; the current code is kept in state
 * and guards some transitions. startTimer records the start time used by the countdown and posts a
 * delayed message to RecordTimerHandler, and stopTimer removes it. The two error tips report back
 * through the listener after 600 ms.
 */
package com.fenvolin.im.audio;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvolin.lib.im.R;

public class RecordTipView  extends LinearLayout{

    /**
     * Last applied code, as the UI below shows: 0 is the volume animation, 1 the cancel prompt, 2
     * the too-short tip, 3 the countdown and 4 the low-volume tip.
     */
    int state;
    long startTime;
    RecordTimerHandler handler;
    AudioStateListener listener;

    /**
     * Nine volume frames, built in a field initializer; it runs after the superclass constructor,
     * so getResources is available.
     */
    private final Drawable[] animFrames = new Drawable[] {
            getResources().getDrawable(R.drawable.lib_im_record_animate_01),
            getResources().getDrawable(R.drawable.lib_im_record_animate_02),
            getResources().getDrawable(R.drawable.lib_im_record_animate_03),
            getResources().getDrawable(R.drawable.lib_im_record_animate_04),
            getResources().getDrawable(R.drawable.lib_im_record_animate_05),
            getResources().getDrawable(R.drawable.lib_im_record_animate_06),
            getResources().getDrawable(R.drawable.lib_im_record_animate_07),
            getResources().getDrawable(R.drawable.lib_im_record_animate_08),
            getResources().getDrawable(R.drawable.lib_im_record_animate_09)
    };

    public RecordTipView(Context context) {
        this(context,null);
    }

    public RecordTipView(Context context, AttributeSet attr) {
        super(context, attr);
        this.state = 0;
        this.startTime = 0;
        this.handler = new RecordTimerHandler(this);

        LayoutInflater.from(context).inflate(R.layout.lib_im_record_tip_widget, this);
        hintText = (TextView) findViewById(R.id.recording_hint);
        tipImage = (ImageView) findViewById(R.id.tip_image);

        recordingRoot = (ViewGroup) findViewById(R.id.recordingRoot);
        recordingIcon = (ImageView) findViewById(R.id.recording);
        countDownText = (TextView) findViewById(R.id.countDown);
        redHintText = (TextView) findViewById(R.id.recording_hint_red);
    }

    private TextView hintText;
    private ImageView tipImage;
    private ViewGroup recordingRoot;
    private ImageView recordingIcon;
    private TextView countDownText;
    private TextView redHintText;

    public void showVolumeLevel(int volumeLevel) {
        // Volume updates are ignored while the cancel prompt or the countdown is showing, so they
        // do not overwrite it.
        if(state == 1 || state == 3) {
            return;
        }

        int level = animFrames.length;
        // Maps a reading on a 0–5000 scale to a frame with integer math, clamped to the last
        // frame. For example, 2500 gives 2500*9/5000 = 4, and 6000 gives 10, which is clamped to
        // 8.
        int index = Math.min(level - 1, Math.round(volumeLevel * level / 5000));
        Drawable frame = animFrames[index];
        recordingIcon.setImageDrawable(frame);
        recordingRoot.setVisibility(View.VISIBLE);
        hintText.setText(R.string.move_up_to_cancel);
        tipImage.setVisibility(View.GONE);
    }

    public void setListener(AudioStateListener listener) {
        this.listener = listener;
    }

    public void startTimer() {
        this.startTime = SystemClock.elapsedRealtime();
        // Posts message 0 after one second; stopTimer removes pending messages with that code.
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    public void resetState(){
        // state is cleared before calling setState so the guard that protects the countdown does
        // not block the reset.
        this.state = 0;
        this.setState(state);
    }

    public void stopTimer() {
        handler.removeMessages(0);
    }


	public void setState(int state){
		switch(state){
			case 0:{
				// While the countdown is shown, a request to return to the volume view is dropped,
				// and state stays 3.
				if(this.state != 3) {
					recordingRoot.setVisibility(View.VISIBLE);
					tipImage.setVisibility(View.GONE);
					toggleRedHint(false);
					hintText.setText(R.string.move_up_to_cancel);
					countDownText.setVisibility(View.GONE);
				} else {
					return;
				}
				break;
			}
			case 1: {
				countDownText.setVisibility(View.GONE);
				recordingRoot.setVisibility(View.GONE);
				tipImage.setVisibility(View.VISIBLE);
				hintText.setText(R.string.release_to_cancel);
				toggleRedHint(true);
				tipImage.setImageResource(R.drawable.lib_im_record_cancel_icon);
				break;
			}
			case 3: {
				// The countdown does not replace the cancel prompt; the request is dropped, and
				// state stays 1.
				if(this.state != 1) {
					recordingRoot.setVisibility(View.GONE);
					tipImage.setVisibility(View.GONE);
					countDownText.setVisibility(View.VISIBLE);
					toggleRedHint(false);
					hintText.setText(R.string.move_up_to_cancel);
					// Counts whole seconds since startTimer and shows the time left out of 60; for
					// example, 45500 ms elapsed gives 45 and shows 15.
					int secs = Math.round((SystemClock.elapsedRealtime() - startTime) / 1000);
					countDownText.setText(""+(60-secs));
				} else {
					return;
				}
				break;
			}
			case 2: {
				recordingRoot.setVisibility(View.GONE);
				tipImage.setVisibility(View.VISIBLE);
				countDownText.setVisibility(View.GONE);
				toggleRedHint(false);
				hintText.setText("说话时间太短");
				tipImage.setImageResource(R.drawable.lib_im_timeshort_icon);
				// After 600 ms the listener is told 0; the view keeps this tip until the owner
				// applies a new state.
				this.postDelayed(new Runnable() {
					@Override
					public void run() {
						if(listener != null) {
							listener.onStateChanged(0);
						}
					}
				}, 600);
				break;
			}
			case 4:{
				recordingRoot.setVisibility(View.GONE);
				tipImage.setVisibility(View.VISIBLE);
				countDownText.setVisibility(View.GONE);
				toggleRedHint(false);
				hintText.setText("请调大音量后播放");
				tipImage.setImageResource(R.drawable.lib_im_record_no_volume_icon);
				// The same delayed callback as the too-short tip.
				this.postDelayed(new Runnable() {
					@Override
					public void run() {
						if(listener != null) {
							listener.onStateChanged(0);
						}
					}
				}, 600);
				break;
			}
			default:
				break;
		}
		// Reached only when no guard returned early; unknown codes are stored without changing any
		// view.
		this.state = state;
	}

    /**
     * Shows either the red hint or the normal hint, never both, and changes visibility only when
     * it differs.
     */
    private void toggleRedHint(boolean show) {
        if(show) {
            if(redHintText.getVisibility() == View.GONE) {
                redHintText.setVisibility(View.VISIBLE);
            }
            if(hintText.getVisibility() == View.VISIBLE) {
                hintText.setVisibility(View.GONE);
            }
        } else {
            if(redHintText.getVisibility() == View.VISIBLE) {
                redHintText.setVisibility(View.GONE);
            }
            if(hintText.getVisibility() == View.GONE) {
                hintText.setVisibility(View.VISIBLE);
            }
        }
    }

}
