/*
 * Loading indicator that shows a logo above an image cycling through three frames every 500 ms.
 * The animating flag guards startAnimation, so the several hooks that call it (attach, window
 * visibility, view visibility) never queue a second ticker, while stopAnimation clears the flag
 * and removes any pending tick. nextFrame advances the image and reposts frameTicker on the
 * Handler for as long as the flag stays set.
 */
package com.fenvolin.payment.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenvolin.payment.R;

public class LoadingInfoView extends LinearLayout {
    private ImageView frameView;
    /**
     * Created without a Looper argument, so ticks run on the looper of the thread that built the
     * view.
     */
    private Handler handler = new Handler();
    private int frameIndex = 0;
    private int[] frames = new int[] { R.mipmap.pay_loading1, R.mipmap.pay_loading2, R.mipmap.pay_loading3 };
    private boolean animating = false;

    public LoadingInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public LoadingInfoView(Context context) {
        this(context, null);
    }

    @Override
    public void dispatchWindowVisibilityChanged(int visibility) {
        super.dispatchWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE) {
            startAnimation();
        } else {
            stopAnimation();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
    }

    /**
     * Called when this view or an ancestor changes visibility; hiding either one pauses the
     * frames.
     */
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            startAnimation();
        } else {
            stopAnimation();
        }
    }

    private void initViews(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ImageView loadingLogo = new ImageView(context);
        loadingLogo.setLayoutParams(params);
        loadingLogo.setImageResource(R.mipmap.pay_loading_logo);
        addView(loadingLogo);

        frameView = new ImageView(context);
        // Leaves 50 pixels between the logo and the animated frame.
        frameView.setPadding(0, 50, 0, 0);
        frameView.setLayoutParams(params);
        frameView.setImageResource(R.mipmap.pay_loading1);
        addView(frameView);
    }

    public void startAnimation() {
        if (!animating) {
            animating = true;
            nextFrame();
        }

    }

    private void nextFrame() {
        // Wraps the index before use, so the count goes 0, 1, 2 and then 3 becomes 0 again,
        // repeating the frames in order.
        frameIndex %= 3;
        frameView.setImageResource(frames[frameIndex]);
        frameIndex++;
        if (handler == null) {
            return;
        }
        if (animating) {
            // Reposts only while animating, so stopAnimation ends the loop by clearing the flag
            // and removing the queued tick.
            handler.postDelayed(frameTicker, 500);
        }
    }

    public void stopAnimation() {
        animating = false;
        if (handler != null) {
            handler.removeCallbacks(frameTicker);
        }
    }

    private Runnable frameTicker = new Runnable() {
        @Override
        public void run() {
            nextFrame();
        }
    };
}
