/*
 * Pull-to-refresh container that sits between an inner scrolling view and its own parent in the
 * nested-scrolling chain, passing scrolls and flings upward while watching overscroll at the top.
 * Overscroll past the content's top accumulates in overScrollY and is turned by onPullDelta into
 * pullDistance on PullSpinnerView, which draws four metaballs that grow and spread as the user
 * pulls. The state field drives both classes: CLOSED, then DRAG_START when a nested scroll is
 * accepted, then on release CLOSED, SPINNING (calling the refresh listener) or DRAG_END depending
 * on pull distance. DRAG_END animates the balls back and ends in CLOSED; setRefreshing(false)
 * sends a spinning view to DRAG_END.
 */
package com.elvevik.fenvolin.ui.common.view;

import android.content.Context;
import android.support.v4.view.NestedScrollingChild;
import android.support.v4.view.NestedScrollingChildHelper;
import android.support.v4.view.NestedScrollingParent;
import android.support.v4.view.NestedScrollingParentHelper;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.elvevik.fenvolin.ui.common.metaball.MetaballDrawable;
import com.elvevik.fenvolin.ui.common.metaball.MetaballDrawable.Ball;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.RefreshLayout;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.RefreshListener;

public class IDLRefreshView extends FrameLayout implements NestedScrollingChild, NestedScrollingParent, RefreshLayout {

    /**
     * Values held by state; setState runs each transition's side effects before storing the new
     * value.
     */
    final static int STATE_CLOSED = 0;
    final static int STATE_DRAG_START = 1;
    final static int STATE_Spinning = 2;
    final static int STATE_DRAG_END = 3;

    NestedScrollingParentHelper parentHelper;
    NestedScrollingChildHelper childHelper;

    int state = STATE_CLOSED;
    /**
     * Total pull since the gesture began, in pixels; kept at zero or below.
     */
    int overScrollY = 0;
    RefreshListener refreshListener;

    PullSpinnerView pullView;

    View scrollTarget;

    public IDLRefreshView(Context context) {
        super(context);
        initViews();
    }

    public IDLRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public IDLRefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }


    private void initViews() {
        pullView = new PullSpinnerView(getContext());
        this.childHelper = new NestedScrollingChildHelper(this);
        this.parentHelper = new NestedScrollingParentHelper(this);
        this.addView(pullView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Any other child is inserted at pullView's index, pushing pullView one place up. Example:
     * with only pullView at index 0, addView(list) arrives with index -1, becomes 0, and pullView
     * moves to 1.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child != pullView) {
            // keep pullView as the last child so it always draws above anything else
            int count = getChildCount();
            for (int i = 0; i < count; i++) {
                if (getChildAt(i) == pullView) {
                    index = i;
                }
            }
        }
        super.addView(child, index, params);
    }

    @Override
    public void setOnRefreshListener(RefreshListener listener) {
        refreshListener = listener;
    }

    /**
     * setRefreshing(true) goes through setState, so the refresh listener is called here too unless
     * the view is already spinning. setRefreshing(false) resets a closed view in place and
     * otherwise retracts the balls through DRAG_END.
     */
    @Override
    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            if (state != STATE_Spinning) setState(STATE_Spinning);
        } else {
            if (state == STATE_CLOSED) {
                setState(STATE_CLOSED);
            } else {
                setState(STATE_DRAG_END);
            }
        }
    }

    // nested scroll events

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        // Only an enabled, closed view takes part, so no new pull can start while spinning or
        // retracting.
        scrollTarget = target;
        return isEnabled() && state == STATE_CLOSED;
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int nestedScrollAxes) {
        // Starts a vertical nested scroll of its own so the events forwarded below reach this
        // view's parent.
        parentHelper.onNestedScrollAccepted(child, target, nestedScrollAxes);
        startNestedScroll(nestedScrollAxes & ViewGroup.SCROLL_AXIS_VERTICAL);

        // Each gesture starts from zero pull.
        overScrollY = 0;
        setState(STATE_DRAG_START);
    }

    @Override
    public void onStopNestedScroll(final View target) {
        parentHelper.onStopNestedScroll(target);
        stopNestedScroll();
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        // The pull grows only from negative unconsumed deltas, which arrive when the content is
        // already at its top and the finger moves down; while the pull is negative, any later
        // delta is added so pushing back shrinks it. Example: dyUnconsumed -20 from zero gives
        // overScrollY -20 and onPullDelta(-20); a following dyConsumed 30 takes it to +10, clamped
        // to 0, which resets the spinner.
        int preOverScrollY = overScrollY;
        if (dyUnconsumed < 0) {
            overScrollY += dyConsumed + dyUnconsumed;
        } else if (overScrollY < 0) {
            overScrollY += (dyConsumed + dyUnconsumed);
        }
        overScrollY = Math.min(overScrollY, 0);
        int dy = overScrollY - preOverScrollY;
        if (overScrollY == 0) {
            pullView.reset();
        } else if (dy != 0) {
            pullView.onPullDelta(dy);
        }
        // Deltas are passed on unchanged, so the parent sees the same amounts this view used.
        dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, null);
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        // Nothing is consumed for the pull itself; pre-scroll goes straight to the parent.
        dispatchNestedPreScroll(dx, dy, consumed, null);
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        childHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return childHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return childHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        return dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        return dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public int getNestedScrollAxes() {
        return parentHelper.getNestedScrollAxes();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return childHelper.startNestedScroll(axes);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public void stopNestedScroll() {
        // Reached on release through onStopNestedScroll. Below 3 dp of pull the spinner closes at
        // once, from 15 dp it spins and calls the refresh listener, and in between it retracts
        // through DRAG_END without a refresh.
        childHelper.stopNestedScroll();

        if (pullView.isBelowTrigger()) {
            setState(STATE_CLOSED);
        } else if (pullView.isAboveTrigger()) {
            setState(STATE_Spinning);
        } else {
            setState(STATE_DRAG_END);
        }
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return childHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return childHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    // animation state transitions

    private void setState(int newState) {
        System.out.println("change state: " + newState);

        // Inside the switch, state still holds the previous value; it is stored only after the
        // side effects.
        switch (newState) {
            case STATE_CLOSED:
                pullView.reset();
                break;
            case STATE_Spinning:
                pullView.startSpinning();
                if (refreshListener != null) refreshListener.onRefresh();
                break;
            case STATE_DRAG_END:
                // Retracting straight from a drag reverses the rotation direction; reset restores
                // it to 1.
                if (state == STATE_DRAG_START) pullView.rotationSpeed = -1;
                pullView.finishSpinning();
                break;
        }
        state = newState;
    }

    /**
     * Draws four white balls a quarter turn apart around a centre 120 dp below the top.
     * pullDistance, in pixels and clamped to 0..15 dp, sets both ball size and spread; velocity is
     * how many pixels per second it changes under animation; rotation is in radians and advances
     * by rotationSpeed turns per second.
     */
    private class PullSpinnerView extends ImageView {

        float pullDistance;
        float velocity;
        float rotation;
        float rotationSpeed;
        float density;
        MetaballDrawable spinner;

        Ball[] balls;
        private float[] ballAngles = {(float) (Math.PI / 2), 0, (float) (-Math.PI / 2), (float) (Math.PI)};

        public PullSpinnerView(Context context) {
            super(context);
            this.density = getResources().getDisplayMetrics().density;
            spinner = new MetaballDrawable();
            spinner.setCallback(this);
            balls = new Ball[4];
            for (int i = 0; i < balls.length; i++) {
                // Balls start with zero radius in opaque white; reset places them.
                balls[i] = new Ball(0, 0, 0, 0xFFFFFFFF);
                spinner.addBall(balls[i]);
            }
            setImageDrawable(spinner);
            reset();
        }

        public void reset() {
            // Before the first measure the width is 0, so the centre sits at the left edge;
            // onMeasure resets again while closed. Integer division: a width of 1081 gives x 540.
            float x = (getMeasuredWidth() / 2);
            float y = 120 * density;

            pullDistance = 0;
            rotation = 0;
            // Restores the speed and the rotation direction that DRAG_END may have flipped.
            velocity = 30 * density;
            rotationSpeed = 1;

            for (Ball ball : balls) {
                ball.x = x;
                ball.y = y;
                ball.radius = 0;
            }
            spinner.invalidateSelf();
        }

        public boolean isBelowTrigger() {
            return pullDistance < 3f * density;
        }

        public boolean isAboveTrigger() {
            return pullDistance >= 15f * density;
        }

        public void startSpinning() {
            // Runs once per animation frame with the elapsed seconds as dt, and reschedules only
            // while state is SPINNING, so leaving that state ends the loop on its next frame.
            ViewCompat.postOnAnimation(this, new Runnable() {
                long lastTime = AnimationUtils.currentAnimationTimeMillis();

                @Override
                public void run() {
                    long now = AnimationUtils.currentAnimationTimeMillis();
                    float dt = (now - lastTime) / 1000f;
                    // Zero-length frames are skipped.
                    if (dt > 0) advance(dt);
                    lastTime = now;
                    if (state == STATE_Spinning) {
                        ViewCompat.postOnAnimation(PullSpinnerView.this, this);
                    }
                }
            });
        }

        public void finishSpinning() {
            // advance forces velocity negative in DRAG_END, so the pull shrinks by 30 dp per
            // second and a full 15 dp pull retracts in about half a second.
            ViewCompat.postOnAnimation(this, new Runnable() {
                long lastTime = AnimationUtils.currentAnimationTimeMillis();

                @Override
                public void run() {
                    long now = AnimationUtils.currentAnimationTimeMillis();
                    float dt = (now - lastTime) / 1000f;
                    if (dt > 0) advance(dt);
                    lastTime = now;
                    // Stops once the pull is back to 0 or the state has changed. It sets CLOSED
                    // only if the state is still DRAG_END.
                    if (state == STATE_DRAG_END && pullDistance > 0) {
                        ViewCompat.postOnAnimation(PullSpinnerView.this, this);
                    } else if (state == STATE_DRAG_END) {
                        setState(STATE_CLOSED);
                    }
                }
            });
        }

        public void onPullDelta(float dy) {
            // A downward pull arrives as negative dy, giving a positive step, and the scaling
            // makes pullDistance change by a tenth of the finger movement at any density: with
            // density 2, dy -20 gives dt 20/300/2 and pullDistance rises by 60 times that, 2 px.
            advance(-dy / 300f / density);
        }

        public void advance(float dt) {
            // dt is seconds for animation frames and a pull-scaled amount for drags; in CLOSED any
            // call only resets.
            if (state == STATE_CLOSED) {
                reset();
            } else {
                pullDistance += velocity * dt;


                switch (state) {
                    case STATE_DRAG_START:
                        // While dragging a positive step always enlarges the pull; while
                        // retracting it always shrinks it.
                        velocity = velocity < 0 ? -velocity : velocity;
                        break;
                    case STATE_DRAG_END:
                        velocity = velocity > 0 ? -velocity : velocity;
                        break;
                    default:
                        // While spinning the pull bounces between 0 and 15 dp, reversing when it
                        // crosses either bound and then being clamped, so the balls pulse in and
                        // out, half a second each way.
                        if (pullDistance < 0 || pullDistance > 15f * density) {
                            velocity *= -1;
                            System.out.println("change direction: " + velocity);
                        }
                        break;
                }


                pullDistance = Math.max(0, pullDistance);
                pullDistance = Math.min(pullDistance, 15f * density);
                // With rotationSpeed 1 the balls turn one full circle per second toward decreasing
                // angles.
                rotation += -(float) (Math.PI * 2) * rotationSpeed * dt;
                rotation -= (int) (rotation / Math.PI / 2) * Math.PI;

                float y = 120 * density;
                float x = (getMeasuredWidth() / 2);
                float ballR = (3f * density);

                // Outside spinning the ball radius follows the pull up to 3 dp, so the balls grow
                // from nothing as the user starts pulling.
                if (state != STATE_Spinning) {
                    ballR = Math.min(ballR, pullDistance);
                }
                for (int i = 0; i < ballAngles.length; i++) {
                    // Until full size the four balls overlap at the centre; after that they sit on
                    // a circle of radius pullDistance minus 3 dp. Example with density 2:
                    // pullDistance 4 gives radius-4 balls at the centre, and 20 gives radius-6
                    // balls 14 px out.
                    if (ballR < 3f * density) {
                        balls[i].x = x;
                        balls[i].y = y;
                    } else {
                        float r = pullDistance - 3f * density;
                        // While spinning, pullDistance can drop below 3 dp, so the spread is
                        // floored at zero.
                        if (r < 0) r = 0;

                        balls[i].x = (float) (x + r * Math.cos(ballAngles[i] + rotation));
                        balls[i].y = (float) (y + r * Math.sin(ballAngles[i] + rotation));

                    }
                    balls[i].radius = ballR;
                }
                spinner.invalidateSelf();
            }
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // Re-centres the balls on the real width; while active, advance re-centres them.
            if (state == STATE_CLOSED) reset();
        }
    }
}
