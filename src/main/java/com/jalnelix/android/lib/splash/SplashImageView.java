/*
 * Shows the cached splash image for the stored number of seconds, then tells a listener to move
 * on; a tap cancels the timer and hands the listener the stored jump URL. The image, stand time
 * and jump URL are read once from SplashConfigManager when the view is built. setSplashListener
 * should come before showSplash, since the immediate timeout and the tap handler both need the
 * listener.
 */
package com.jalnelix.android.lib.splash;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.android.internal.util.Predicate;

public class SplashImageView extends FrameLayout {
    private ImageView defaultImage;
    private ImageView splashImage;
    private int standSeconds;
    private String jumpUrl;
    private long lastClickTime;
    private OnSplashListener splashListener;
    private Bitmap cachedBitmap = null;
    /**
     * Stays true from showSplash until the timeout runs or a tap cancels it, which lets
     * onAttachedToWindow repost a timer that detaching removed.
     */
    private boolean timeoutPending = false;

    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            timeoutPending = false;
            if (splashListener != null) {
                splashListener.onTimeout();
            }
        }
    };

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public SplashImageView(Context context) {
        super(context);

        init(context, null);
    }

    public SplashImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs);
    }

    public SplashImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.splash_layout, this);

        defaultImage = (ImageView) findViewById(R.id.default_image);
        splashImage = (ImageView) findViewById(R.id.splash_image);

        // Only XML inflation supplies attrs, so a view built in code keeps the layout's own
        // default image.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SplashImageView);

            Drawable defaultDrawable = typedArray.getDrawable(R.styleable.SplashImageView_default_image);
            if (defaultDrawable != null) {
                defaultImage.setBackgroundDrawable(defaultDrawable);
            }

            typedArray.recycle();
        }


        // getSplashBitmap may only start a download and return null, so a newly fetched image
        // appears in a later view.
        Bitmap bitmap = SplashConfigManager.getSplashBitmap(getContext());
        if (bitmap != null) {
            cachedBitmap = bitmap;
            splashImage.setImageBitmap(bitmap);
        }

        standSeconds = SplashConfigManager.getStandTime(context);
        jumpUrl = SplashConfigManager.getJumpUrl(context);
    }

    public void setSplashListener(final OnSplashListener onSplashListener) {
        this.splashListener = onSplashListener;
        splashImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap always cancels the timeout, so onTimeout won't follow. Taps within one
                // second of the last accepted one are dropped, and lastClickTime starting at 0
                // lets the first tap through.
                removeCallbacks(timeoutRunnable);
                timeoutPending = false;

                long currTime = System.currentTimeMillis();
                // 防止重复点击
                if (currTime - lastClickTime > 1000) {
                    lastClickTime = currTime;
                    onSplashListener.onClick(v, jumpUrl);
                }
            }
        });
    }

    public void showSplash() {
        // A stand time of zero or below already makes getSplashBitmap return null, so the
        // hasBitmap check covers that case too.
        if (standSeconds == -1 || !hasBitmap()) {
            if (splashListener != null) {
                splashListener.onTimeout();
            }
        } else {
            defaultImage.setVisibility(GONE);
            splashImage.setVisibility(VISIBLE);

            timeoutPending = true;
            // A stand time of 3 seconds, for example, posts the runnable after 3000 ms.
            postDelayed(timeoutRunnable, standSeconds * 1000);
        }

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (timeoutPending) {
            removeCallbacks(timeoutRunnable);
            // Reposting restarts the full stand time, not the time that remained before detaching.
            postDelayed(timeoutRunnable, standSeconds * 1000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // timeoutPending is left set, so a later reattach can restart the timer.
        removeCallbacks(timeoutRunnable);
        super.onDetachedFromWindow();
    }

    public boolean hasBitmap() {
        return cachedBitmap != null;
    }

    public static interface OnSplashListener {
        void onTimeout();
        void onClick(View v, String url);
    }

}
