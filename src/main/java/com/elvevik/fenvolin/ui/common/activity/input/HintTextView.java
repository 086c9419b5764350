/*
 * Shows a short hint that fades and grows into view, then shrinks back out after a delay. A
 * Rebound spring holds the value that drives alpha and scale. showFor aims the spring at 0.8 at
 * once, and posts two messages: one 100 ms later raises the target to 1, and one after the given
 * time drops it to 0. The handler turns those messages into spring targets. Each spring update
 * calls updateSpringView, which maps the spring value onto the view.
 */
package com.elvevik.fenvolin.ui.common.activity.input;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.TextView;

import com.android.internal.util.Predicate;
import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringSystem;

public class HintTextView extends TextView {

    private Spring spring;
    private final float initialScale = 0.5f;
    private final int hideMessage = 0x1;
    private final int showMessage = 0x2;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the view, so the
     * spring targets change on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case hideMessage:
                    spring.setEndValue(0);
                    break;
                case showMessage:
                    spring.setEndValue(1);
                    break;
            }
        }
    };

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public HintTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSpring();
    }

    public HintTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSpring();
    }

    public HintTextView(Context context) {
        super(context);
        initSpring();
    }

    /**
     * The spring starts at 0, so the final updateSpringView call draws the view hidden at alpha 0
     * and half size before any animation runs.
     */
    private void initSpring() {
        spring = SpringSystem.create().createSpring();
        spring.setCurrentValue(0);
        spring.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                updateSpringView();
            }
        });
        updateSpringView();
    }

    public void show() {
        showFor(3000);
    }

    public void showFor(long autoHideTime) {
        // Both pending messages are cleared first, so repeated calls restart the timing and the
        // hide always lands autoHideTime after the latest call.
        handler.removeMessages(hideMessage);
        handler.removeMessages(showMessage);
        handler.sendEmptyMessageDelayed(hideMessage, autoHideTime);
        handler.sendEmptyMessageDelayed(showMessage, 100);
        spring.setEndValue(0.8f);
    }

    private void updateSpringView() {
        // Alpha is capped at 1 because a spring may overshoot its target.
        setAlpha((float) Math.min(1, spring.getCurrentValue()));
        // Maps the spring value linearly from half size to full size: 0 gives 0.5, 0.8 gives 0.9,
        // and 1 gives 1.0.
        float scale = (float) (spring.getCurrentValue() * (1 - initialScale) + initialScale);
        setScaleX(scale);
        setScaleY(scale);
    }
}
