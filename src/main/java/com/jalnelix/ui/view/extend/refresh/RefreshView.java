/*
 * Wraps the content view (child 0) in a pull-to-refresh container: dragging past its top or bottom
 * edge moves an offset, and releasing past a trigger offset starts a top refresh or a bottom load.
 * The offset is held in a SmoothValue as a relative position where 0.5 is rest, and the screen
 * height converts it to pixels. Each value change scrolls the view and is passed to children that
 * implement RefreshableChild. The NestedParent callbacks onPressed, canScroll, onScroll and
 * onReleased drive the drag, and computeScroll advances the animation. ViewTreeObserver listeners,
 * added on attach and removed on detach, watch data, content height and automatic bottom loading.
 */
package com.jalnelix.ui.view.extend.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import com.jalnelix.ui.view.extend.refresh.RefreshHelpers.ContentHeightHelper;
import com.jalnelix.ui.view.extend.refresh.RefreshHelpers.DataChangeObserver;
import com.jalnelix.ui.view.extend.refresh.RefreshHelpers.EdgeChecker;
import com.jalnelix.ui.view.extend.refresh.RefreshHelpers.LastItemChecker;
import com.jalnelix.ui.view.extend.refresh.RefreshHelpers.ScrollPositionSaver;
import com.jalnelix.ui.view.gesture.SmoothValue;

public class RefreshView extends NestedParent implements SmoothValue.ValueUpdater, DataChangeObserver.DataChangeListener, ContentHeightHelper.HeightListener {
    /**
     * Every direct child implementing this gets offset, content height and state updates, visited
     * from the last child to the first.
     */
    protected interface RefreshableChild {
        void onOffsetChanged(float offset);
        void onContentHeightChanged(int height);
        /**
         * Gets the view's own flags: no bottom load starts while topLocked or bottomIdle is true,
         * and none starts by itself while pending is true.
         */
        void onStateChanged(boolean topRefreshing, boolean bottomRefreshing, boolean topLocked, boolean bottomIdle, boolean pending);
    }

    public interface TopListener {
        void onTopRefresh();
    }

    public interface BottomListener {
        void onBottomRefresh();
    }

    private TopListener topListener;
    private BottomListener bottomListener;

    /**
     * This is H in the drag curve in canScroll; a pulled offset approaches it but never reaches
     * it.
     */
    private float viewHeight = getResources().getDisplayMetrics().heightPixels; // screen height used as reference distance
    private float dragRate = 0.3f; // resistance factor to drag
    private float elasticFactor = (float) (Math.sqrt(12) / 2250); // factor for elastic effects
    private boolean isSettling = false; // whether a settling animation is going on
    private boolean hasScrolledChild = false;

    /**
     * Relative position of the pull: 0.5 is rest, above 0.5 is a pull down from the top, below it
     * a pull up from the bottom. For example, 0.75 is an offset of half the view height.
     */
    private SmoothValue offsetScroller = new SmoothValue(this, this, 0.5f);
    private boolean topEnabled = true; // whether top refreshing is enabled
    private boolean bottomEnabled = true; // whether bottom loading is enabled
    private float topTriggerOffset = 0.0f;
    private float bottomTriggerOffset = 0.0f;

    private boolean topActive = false; // whether top refreshing is in progress
    private boolean bottomActive = false; // whether bottom loading is in progress
    private boolean topLocked = false;
    /**
     * Starts true, and only a top start clears it, so bottom loading cannot start before a top
     * refresh has begun.
     */
    private boolean bottomIdle = true;
    private boolean pending = false;
    private int initialPosition = -1; // items before the end at which bottom loading starts by itself; negative means loading on release
    private ViewTreeObserver.OnPreDrawListener dataListener;
    private ViewTreeObserver.OnGlobalLayoutListener heightListener;
    private ViewTreeObserver.OnPreDrawListener loadListener;
    private boolean dataObserved = false;

    public RefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupListeners();
    }

    public RefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupListeners();
    }

    /**
     * Creates three observers, registered while attached. One registers the data observer once there is something to
     * observe. One reports the content height after every layout. One starts bottom loading on its
     * own when initialPosition is non-negative.
     */
    private void setupListeners() {
        // Retries on every pre-draw until observeData succeeds, then removes itself; dataObserved
        // keeps onAttachedToWindow from adding it again after a reattach.
        dataListener = new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if(DataChangeObserver.observeData(RefreshView.this, getContentView())) {
                    dataObserved = true;
                    getViewTreeObserver().removeOnPreDrawListener(this);
                }

                return true;
            }
        };

        heightListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ContentHeightHelper.notifyHeight(RefreshView.this, getContentView());
            }
        };

        loadListener = new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Runs before every frame, but repeated hits during a load do nothing because
                // startLoading refuses while bottomActive is set.
                if(initialPosition >= 0 && !pending && LastItemChecker.isLastItemVisible(initialPosition, getContentView())) {
                    triggerRefresh(false);
                }

                return true;
            }
        };
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if(!dataObserved) {
            getViewTreeObserver().addOnPreDrawListener(dataListener);
        }
        getViewTreeObserver().addOnGlobalLayoutListener(heightListener);
        getViewTreeObserver().addOnPreDrawListener(loadListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnPreDrawListener(dataListener);
        getViewTreeObserver().removeOnGlobalLayoutListener(heightListener);
        getViewTreeObserver().removeOnPreDrawListener(loadListener);
        super.onDetachedFromWindow();
    }

    /**
     * Returns false when startLoading refuses, such as when a refresh is already running or no
     * listener is set. Its null check keeps the listener calls below from failing.
     */
    public boolean triggerRefresh(boolean top) {
        if(top) {
            if(startLoading(true)) {
                topListener.onTopRefresh();
                return true;
            }
        } else {
            if(startLoading(false)) {
                bottomListener.onBottomRefresh();
                return true;
            }
        }

        return false;
    }

    protected View getContentView() {
        return getChildAt(0);
    }

    /**
     * With distance true the offset is stored positive and the view holds at it while refreshing.
     * With false it is stored negative and the view returns to rest. onReleased compares against
     * the absolute value in both cases.
     */
    protected void setTopTriggerOffset(float offset, boolean distance) {
        if(distance) {
            this.topTriggerOffset = offset;
        } else {
            this.topTriggerOffset = -offset;
        }
    }

    /**
     * Same sign rule as the top offset, applied to the upward pull.
     */
    protected void setBottomTriggerOffset(float offset, boolean distance) {
        if(distance) {
            this.bottomTriggerOffset = offset;
        } else {
            this.bottomTriggerOffset = -offset;
        }
    }

    /**
     * A top start cancels any bottom load and clears the lock, idle and pending flags. A bottom
     * start needs both kinds idle, the lock and idle flags clear, and a listener set.
     */
    private boolean startLoading(boolean top) {
        if(top) {
            if(!topActive && topListener != null) {
                topActive = true;
                bottomActive = false;
                topLocked = false;
                bottomIdle = false;
                pending = false;
                notifyChildren();
                return true;
            }
        } else {
            if(!topActive && !bottomActive && !topLocked && !bottomIdle && bottomListener != null) {
                bottomActive = true;
                pending = false;
                notifyChildren();
                return true;
            }
        }

        return false;
    }

    private void notifyChildren() {
        for(int i = getChildCount() - 1; i >= 0; i --) {
            View child = getChildAt(i);

            if(child instanceof RefreshableChild) {
                ((RefreshableChild) child).onStateChanged(topActive, bottomActive, topLocked, bottomIdle, pending);
            }
        }
    }

    /**
     * Acts only while the offset is on the bottom side (below 0.5), so new data or a new content
     * height after a bottom load brings the footer back, while a top pull is left alone.
     */
    private void settleToCenter() {
        if(!isSettling && offsetScroller.getValue() < 0.5f) {
            isSettling = true;
            offsetScroller.setTarget(0.5f);
        }
    }

    @Override
    public void onDataChanged() {
        settleToCenter();
    }

    @Override
    public void onHeightReported(int height) {
        settleToCenter();

        for(int i = getChildCount() - 1; i >= 0; i --) {
            View child = getChildAt(i);

            if(child instanceof RefreshableChild) {
                ((RefreshableChild) child).onContentHeightChanged(height);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Reset for each event so the restore below happens only for events in which onScroll
        // moved the content.
        hasScrolledChild = false;
        boolean b = super.dispatchTouchEvent(ev);

        if(hasScrolledChild) { // when the content was scrolled, put it back to its saved position
            ScrollPositionSaver.restorePosition(getContentView());
        }

        return b;
    }

    @Override
    public void onPressed() {
        // Skipped while settling, so a press cannot interrupt the bottom offset's return to rest.
        if(!isSettling) {
            offsetScroller.setValue(offsetScroller.getValue());
        }
    }

    @Override
    public boolean canScroll(float distanceX, float distanceY) {
        // While settling, the gesture is claimed without changing the offset.
        if(isSettling) {
            return true;
        }

        // A move with no vertical part is claimed only while the offset is away from rest.
        if(distanceY == 0.0f) {
            return offsetScroller.getValue() != 0.5f;
        }

        float offset = toScrollOffset(offsetScroller.getValue());
        // At exactly zero, the drag direction picks the side, and a positive distanceY goes with
        // the bottom side.
        boolean negative = (offset < 0.0f || (offset == 0.0f && distanceY > 0.0f));
        // From rest, a pull starts only if that side is enabled and the content has reached that
        // edge; a negative distanceY checks the top.
        if(offset == 0.0f && !((distanceY < 0.0f ? topEnabled : bottomEnabled) && EdgeChecker.isEdgeReached(distanceY < 0.0f, getContentView()))) {
            return false;
        }

        // Mirrors the bottom side so the curve below only deals with positive offsets.
        if(negative) {
            distanceY *= -1.0f;
            offset *= -1.0f;
        }

        // Inverts the resistance curve to find the raw drag distance d that gives the current
        // offset o: d = H·r·((H/(H−o))^(1/r) − 1), where H is the view height and r the drag rate.
        double base = viewHeight * dragRate * Math.pow(viewHeight / (viewHeight - offset), 1.0f / dragRate) - viewHeight * dragRate;

        // A move that would cross zero stops at rest instead of flipping to the other side.
        if((base - distanceY) * base < 0) {
            base = 0.0f;
        } else {
            base -= distanceY;
        }
        // Forward curve o = H − H·(1 + d/(H·r))^(−r). For example, with H = 2000 and r = 0.3, a
        // move from rest with distanceY = −100 gives d = 100 and o ≈ 90 pixels.
        offset = (float) (viewHeight - viewHeight * Math.pow(1 + base / (viewHeight * dragRate), -dragRate));

        if(negative) {
            offset *= -1.0f;
        }

        offsetScroller.setValue(toRelativePosition(offset));
        return true;
    }

    @Override
    public void onScroll(float distanceX, float distanceY) {
        // Records whether the content scrolled, so dispatchTouchEvent can put it back after the
        // event.
        hasScrolledChild = ScrollPositionSaver.savePosition(distanceY, getContentView());
    }

    @Override
    public void onReleased() {
        if (!isSettling) {
            float offsetValue = toScrollOffset(offsetScroller.getValue());

            // The top check runs first, and loading on release from the bottom applies only while
            // initialPosition is negative. For example, with setTopTriggerOffset(150, true) and H
            // = 2000, releasing at 200 pixels starts a refresh and animates to 150/4000 + 0.5 =
            // 0.5375, holding 150 pixels open.
            if (offsetValue > Math.abs(topTriggerOffset) && startLoading(true)) {
                // release triggers a top refreshing
                offsetScroller.setTarget(topTriggerOffset > 0.0f ? toRelativePosition(topTriggerOffset) : 0.5f);
                topListener.onTopRefresh();
            } else if (initialPosition < 0 && offsetValue < -Math.abs(bottomTriggerOffset) && startLoading(false)) {
                // release triggers a bottom refreshing
                offsetScroller.setTarget(bottomTriggerOffset > 0.0f ? toRelativePosition(-bottomTriggerOffset) : 0.5f);
                bottomListener.onBottomRefresh();
            } else {
                // release triggers back
                offsetScroller.setTarget(0.5f);
            }
        }
    }

    @Override
    public boolean isAtRest() {
        return offsetScroller.getValue() == 0.5f;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // update smooth values' state
        offsetScroller.advance();
    }

    @Override
    public float getSpeed(float pos0, float pos1) {
        // Speed grows with the square root of the remaining distance, so a return eases toward its
        // target: a distance of 0.25 moves at half the speed of a distance of 1.
        return (float) (elasticFactor * Math.sqrt(Math.abs(pos1 - pos0)));
    }

    @Override
    public void onValueChanged(View actor, float value) {
        // Reaching or passing rest ends a settle started by settleToCenter.
        if(value >= 0.5f) {
            isSettling = false;
        }

        float offset = toScrollOffset(value);
        // Negated because a positive (top) offset must shift the content down, which takes a
        // negative scroll; the int cast drops the fraction.
        actor.scrollTo(0, (int) -offset);

        for(int i = getChildCount() - 1; i >= 0; i --) {
            View child = getChildAt(i);

            if(child instanceof RefreshableChild) {
                ((RefreshableChild) child).onOffsetChanged(offset);
            }
        }
    }

    /**
     * Maps 0.5 to 0, with each unit of relative position worth twice the view height; for example,
     * 0.6 with H = 2000 gives 400 pixels.
     */
    private float toScrollOffset(float relativePosition) {
        return (relativePosition - 0.5f) * 2.0f * viewHeight;
    }

    /**
     * Inverse of toScrollOffset.
     */
    private float toRelativePosition(float scrollOffset) {
        return scrollOffset / (2.0f * viewHeight) + 0.5f;
    }
}
