/*
 * Animates a float between 0 and 1 toward a target, advancing it only when the owning view calls
 * update() while drawing. setTarget invalidates the view, and each update then steps value toward
 * target by the time elapsed since the previous call, clamping at the target and posting another
 * redraw, so drawing and updating drive each other. The first update after an idle period only
 * records the clock, so motion starts on the following frame. An optional listener sets the speed
 * and receives each new value.
 */
package com.elvevik.fenvolin.business.util;

import android.view.View;
import android.view.animation.AnimationUtils;

public class FloatAnimator {
    private View view;
    private boolean idle = true;
    private long lastTime = 0;
    private float value;
    private float target;

    public interface Listener {
        float evaluate(float old_val, float new_val);
        void onUpdate(View v, float value);
    }
    private Listener listener;

    /**
     * A starting value outside [0,1] falls back to 0 rather than being clamped.
     */
    public FloatAnimator(View v, float v0) {
        if (v0 < 0 || v0 > 1) {
            v0 = 0;
        }
        value = v0;
        target = v0;
        view = v;
    }

    public float getValue() {
        return value;
    }

    /**
     * Jumps to the value with no animation and notifies the listener at once; out-of-range input
     * is ignored.
     */
    public void setValue(float v0) {
        if (v0 < 0 || v0 > 1) {
            return;
        }
        target = v0;
        value = v0;
        if (listener != null) {
            listener.onUpdate(view, value);
        }
    }

    public void setTarget(float v) {
        if (v < 0 || v > 1) {
            return;
        }
        target = v;
        view.invalidate();
    }

    public void update() {
        if (value == target) {
            idle = true;
            return;
        } else if (idle) {
            lastTime = AnimationUtils.currentAnimationTimeMillis();
            idle = false;
        } else {
            long delta_time = AnimationUtils.currentAnimationTimeMillis() - lastTime;
            if (delta_time > 0) {
                lastTime += delta_time;
                float delta_value;
                if (listener != null) {
                    // evaluate returns a rate per millisecond, e.g. 0.002 over a 16 ms frame gives
                    // a step of 0.032.
                    delta_value = listener.evaluate(value, target) * delta_time;
                } else {
                    // Default speed covers the whole 0–1 range in 250 ms: a 16 ms frame moves
                    // 0.064.
                    delta_value = delta_time / 250.0f;
                }
                // Clamps at the target so the value never overshoots, which lets the equality test
                // at the top detect arrival.
                if (value < target) {
                    if (value + delta_value > target) {
                        value = target;
                    } else {
                        value += delta_value;
                    }
                } else {
                    if (value - delta_value < target) {
                        value = target;
                    } else {
                        value -= delta_value;
                    }
                }
                if (listener != null) {
                    listener.onUpdate(view, value);
                }
            }
        }
        // Requests another frame; after the value reaches the target, the next update takes the
        // idle branch and returns without invalidating, ending the loop.
        view.postInvalidate();
    }

    public void setListener(Listener l) {
        listener = l;
    }
}
