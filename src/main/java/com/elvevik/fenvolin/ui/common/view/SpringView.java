/*
 * Makes a text view lag behind and spring back when its on-screen position changes, for example
 * during scrolling. Before each frame, a pre-draw listener measures how far the view's center
 * moved on screen. applyDelta turns that move into a damped offset stored as the spring's value
 * and sets the target back to rest. The spring advances in computeScroll and reports each value to
 * onUpdate, which shifts the drawn content by that offset. Spring values are normalized positions
 * where 0.5 means no offset.
 */
package com.elvevik.fenvolin.ui.common.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.business.util.FloatAnimator;
import com.jalnelix.ui.geometry.ViewBounds;

public class SpringView extends TextView implements FloatAnimator.Listener {

    /**
     * A move equal to this distance, 20% of the screen height, counts as one full scaled height of
     * stretch input in applyDelta.
     */
    private float maxDistance = getResources().getDisplayMetrics().heightPixels * 0.2f;
    private float heightScale = 1.0f;
    private float dampingFactor = 0.2f;
    private float stretchFactor = 0.0015396f;
    private FloatAnimator springPhysics;
    private boolean enabled = true;
    private ViewTreeObserver.OnPreDrawListener preDrawListener;
    private boolean firstFrame = true;
    private float lastCenterY = 0;
    private Rect visibleBounds = new Rect();

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public SpringView(Context context) {
        super(context);
        initSpring();
    }

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSpring();
    }

    public SpringView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSpring();
    }

    private void initSpring() {
        springPhysics = new FloatAnimator(this, 0.5f);
        springPhysics.setListener(this);
        preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Returning true lets the frame draw.
                applyDelta(computeDelta());
                return true;
            }
        };
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);

        if (enabled) {
            // New text may change the height, so the spring goes back to rest. The next frame then
            // records a fresh starting position instead of a delta from a stale center.
            resetSpring();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (enabled) {
            // The listener belongs to the window's view tree, so it is added on attach and removed
            // on detach.
            getViewTreeObserver().addOnPreDrawListener(preDrawListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (enabled) {
            getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        }
    }

    @Override
    public void computeScroll() {
        super.computeScroll();

        springPhysics.update();
    }

    @Override
    public float evaluate(float value, float target) {
        return (float) (stretchFactor * Math.sqrt(Math.abs(target - value)));
    }

    @Override
    public void onUpdate(View self, float value) {
        // A zero-length TranslateAnimation with fill-after holds the content shifted by the
        // negated offset. The previous animation is cleared first so they do not stack.
        clearAnimation();
        TranslateAnimation animation = new TranslateAnimation(0.0F, 0.0F,
                -toPixelOffset(value), -toPixelOffset(value));
        animation.setDuration(0);
        animation.setFillAfter(true);
        startAnimation(animation);
    }

    private float toPixelOffset(float springValue) {
        // Maps the spring value to pixels: with a scaled height of 100, value 0.6 gives 20 and
        // value 0.5 gives 0. toSpringValue is the inverse.
        return (springValue - 0.5f) * 2f * getScaledHeight();
    }

    private float toSpringValue(float pixelOffset) {
        return pixelOffset / (2f * getScaledHeight()) + 0.5f;
    }

    private float getScaledHeight() {
        return getHeight() * heightScale;
    }

    private void resetSpring() {
        springPhysics.setValue(0.5f);
        firstFrame = true;
    }

    /**
     * Compute the distance move delta (the distance the view has moved in last
     * frame)
     */
    private float computeDelta() {
        float delta = 0;
        ViewBounds.getBoundsOnScreen(this, visibleBounds);

        float centerY = visibleBounds.centerY();
        // The first frame after a reset has no earlier center to compare against, so it returns 0.
        // A positive delta means the center moved up.
        if (!firstFrame) {
            delta = lastCenterY - centerY;
        }
        firstFrame = false;
        lastCenterY = centerY;
        return delta;
    }

    private void applyDelta(float delta) {
        if (delta == 0) {
            return;
        }

        // Scales the move so that maxDistance maps to one scaled height; for example, a 40 pixel
        // move with maxDistance 400 and height 100 gives 10.
        float d_delta = delta / (maxDistance / getScaledHeight());
        float mOffset = toPixelOffset(springPhysics.getValue());

        // normalize
        boolean needRevert = mOffset < 0 || (mOffset == 0 && d_delta > 0);
        // The math works on one side only. A negative offset is flipped, and so is the rest
        // position with an upward move, so that case ends on the negative side.
        if (needRevert) {
            d_delta = -1 * d_delta;
            mOffset = -1 * mOffset;
        }

        // calculate last stretch length
        double n = Math.pow((getScaledHeight() / (getScaledHeight() - mOffset)),
                1 / dampingFactor);
        // Inverts the curve offset = H - H * c^(-k) used below, where k is the damping factor, to
        // get the unbounded stretch that produced the current offset. An offset of 0 gives a
        // stretch of 0.
        double x_stretch = getScaledHeight() * dampingFactor * n - getScaledHeight() * dampingFactor;

        // compute new stretch value
        double y = 0;
        // If subtracting the move would carry the stretch past zero, it stops at zero, so a single
        // frame cannot swing the offset to the other side.
        if ((x_stretch - d_delta) * (x_stretch) < 0) {
            y = 0;
        } else {
            y = x_stretch - d_delta;
        }
        double c = y / (getScaledHeight() * dampingFactor) + 1;
        // The curve keeps the offset below the scaled height however large the stretch gets.
        // Continuing the example: stretch 10 with H 100 and k 0.2 gives c = 1.5 and an offset of
        // about 7.8. That is negated back to -7.8, so an upward move shifts the content down by
        // about 7.8 pixels.
        mOffset = (float) (getScaledHeight() - getScaledHeight() * (Math.pow(c, -dampingFactor)));

        // if need, revert
        if (needRevert) {
            mOffset = -1 * mOffset;
        }
        springPhysics.setValue(toSpringValue(mOffset));
        springPhysics.setTarget(0.5f);
    }
}
