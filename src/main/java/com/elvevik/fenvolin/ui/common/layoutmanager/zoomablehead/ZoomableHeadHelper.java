/*
 * Stretches the item at adapter position 0 when a vertical list is pulled past its top, and
 * springs it back afterwards. A host layout manager routes every vertical scroll through
 * handleScroll, which runs the host's own scroll first and turns any leftover pull into a damped,
 * negative headOffset. The children are shifted by that offset, and the head view is re-measured
 * taller by the same amount. Listeners added in attach start a settle animation that eases
 * headOffset back to 0 on release or when scrolling goes idle. While a scroll or settle is in
 * progress scrollDepth is above 0, and hosts then hold back requestLayout.
 */
package com.elvevik.fenvolin.ui.common.layoutmanager.zoomablehead;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.elvevik.fenvolin.application.IDLApplication;

public class ZoomableHeadHelper {
    /**
     * Sets both the scale (0.3 of screenHeight) and the exponent (-0.3) of the stretch curve in
     * computeStretchDelta.
     */
    private static final float DRAG_MAX_DISTANCE = 0.3f;
    private static final int SETTLE_DURATION = 500;
    /**
     * Passed as the DecelerateInterpolator factor; values above 1 make the ease-out stronger.
     */
    private static final int DECEL_TYPE = 2;

    private ZoomableHeadHost layoutManager;

    private int screenHeight = 0;
    /**
     * Stretch in pixels, never above 0: -29 means the children sit 29 pixels lower and the head is
     * 29 pixels taller.
     */
    private int headOffset = 0;
    /**
     * Count of scrolls in progress, from handleScroll calls and running settle animations.
     */
    private int scrollDepth = 0;

    private ValueAnimator scrollAnimator;
    /**
     * headOffset when the settle began; each frame aims for this times the animated value, which
     * runs from 1 to 0.
     */
    private float settleStartOffset;
    /**
     * The headOffset last applied to the head view, so applyHeadTranslation resizes by the
     * difference only.
     */
    private int lastTranslation;

    public ZoomableHeadHelper(ZoomableHeadHost layoutManager) {
        this.layoutManager = layoutManager;
        // This is the d of the stretch curve; the stretch approaches it but stays below it.
        screenHeight = IDLApplication.getInstance().getResources().getDisplayMetrics().heightPixels;
    }

    public void attach(RecyclerView view) {
        view.addOnScrollListener(scrollListener);
        view.addOnItemTouchListener(touchListener);
    }

    public void detach(RecyclerView view, RecyclerView.Recycler recycler) {
        view.removeOnScrollListener(scrollListener);
        view.removeOnItemTouchListener(touchListener);
    }

    /**
     * Returns the pixels consumed, counting the damped pull as consumed. endScroll(false) releases
     * the count without asking for a layout.
     */
    public int handleScroll(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        beginScroll();
        int ret = scrollContent(dy, recycler, state);
        applyHeadTranslation();
        endScroll(false);
        return ret;
    }

    /**
     * Hosts call this before each layout pass; it moves the children back by the stretch, restores
     * the head's size and translation, and stops any settle.
     */
    public void reset() {
        if (headOffset != 0) {
            layoutManager.offsetChildren(headOffset);
            headOffset = 0;
        }
        if (lastTranslation != headOffset) {
            applyHeadTranslation();
        }
        // Cancelling calls endScroll from both onAnimationCancel and onAnimationEnd; scrollDepth
        // is zeroed afterwards so the count ends at 0.
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
        }
        scrollDepth = 0;
    }

    public boolean isScrolling() {
        if (scrollDepth < 0) {
            scrollDepth = 0;
        }
        return scrollDepth != 0;
    }

    private void beginScroll() {
        scrollDepth += 1;
    }

    private void endScroll(boolean requestLayout) {
        // Clamped at 0 because a cancelled settle calls endScroll twice for one beginScroll.
        if (scrollDepth <= 0) {
            scrollDepth = 0;
        } else {
            scrollDepth -= 1;
        }
        if (requestLayout && scrollDepth == 0) {
            layoutManager.requestLayout();
        }
    }

    /**
     * Core logic to scroll and apply damping if necessary. Scrolls contents
     * using the default super class implementation, and then damps overscroll
     * if applicable
     */
    private int scrollContent(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int consumed = 0;
        // While a settle runs, a stretched head swallows the scroll and 0 is returned; with no
        // stretch, the scroll goes straight to the host.
        if (dy == 0 || scrollAnimator != null && scrollAnimator.isRunning()) {
            return headOffset == 0 ? layoutManager.scrollVerticallyBySuper(dy, recycler, state) : consumed;
        }
        // When the head is stretched and the user pushes up, up to -headOffset of dy shrinks the
        // stretch first. Shrinking follows the same curve: with d = 2000, headOffset -29 and dy
        // 10, the head moves 9 but 10 counts as consumed.
        if (headOffset < 0 && dy > 0) {
            consumed = Math.min(dy, -headOffset);
            int delta = computeStretchDelta(consumed);
            if (delta == 0) {
                delta = 1; // Move at least one pixel during interactive
                           // scrolls
            }
            // Make sure we don't scroll too far
            delta = Math.min(delta, -headOffset);

            // Damp and apply over-scroll offset
            headOffset += delta;
            layoutManager.offsetChildren(-delta);
        }
        // Forward call to super-class method
        consumed += layoutManager.scrollVerticallyBySuper(dy - consumed, recycler, state);
        // Whatever the host could not scroll becomes stretch. With d = 2000, a first pull of -30
        // gives delta -29, so the children move down 29; a second -30 adds only -27.
        if (consumed != dy) {
            int overscrollOffset = dy - consumed;
            int delta = computeStretchDelta(overscrollOffset);
            headOffset += delta;
            // Make sure we don't scroll too far
            if (headOffset > 0) {
                // At the bottom end the curve gives a positive delta, which is cancelled here, so
                // nothing stretches there.
                delta -= headOffset;
                headOffset = 0;
            }
            consumed += delta;
            // Damp and apply over-scroll offset
            layoutManager.offsetChildren(-delta);
        }
        consumed = clampConsumed(consumed, dy);
        return consumed;
    }

    /**
     * Resizes the view at adapter position 0 so that it follows headOffset.
     */
    private void applyHeadTranslation() {
        // If position 0 is not attached, nothing changes and lastTranslation is kept, so the whole
        // pending difference is applied when it returns.
        int N = layoutManager.getChildCount();
        View headView = null;
        for (int i = 0; i < N; i++) {
            View child = layoutManager.getChildAt(i);
            if (layoutManager.getPosition(child) == 0) {
                headView = child;
                break;
            }
        }
        if (headView != null) {
            int delta = headOffset - lastTranslation;
            lastTranslation = headOffset;
            if (delta != 0) {
                // In the linear host, offsetChildren has already pushed the head down by the
                // stretch. The negative translation keeps its top in place while its bottom
                // follows the items below.
                headView.measure(
                        View.MeasureSpec.makeMeasureSpec(headView.getMeasuredWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(headView.getMeasuredHeight() - delta, View.MeasureSpec.EXACTLY));
                headView.setTranslationY(lastTranslation);
                headView.layout(headView.getLeft(), headView.getTop(), headView.getRight(), headView.getBottom() - delta);
            }
        }
    }

    /**
     * 对滚动量按比例缩放，实现比例超卷效果
     */
    private int computeStretchDelta(int delta) {
        if (delta == 0) return 0;

        delta = -delta;
        float headOffset = this.headOffset;
        // We're under-scrolled or we're over-scrolling
        boolean isUnderScroll = headOffset < 0 || (headOffset == 0 && delta > 0);
        // Works on magnitudes, flipping the signs when the head is stretched or a pull would start
        // a stretch, and flipping back at the end.
        if (isUnderScroll) {
            delta *= -1;
            headOffset *= -1;
        }
        // The offset is d·(1 − (1 + N/(0.3d))^−0.3) for a raw pull N, and Q is its inverse, the
        // pull for the current offset. The new pull is mapped back and the old offset is
        // subtracted: from 0, a pull of 30 gives 29.06, truncated to 29.
        final double d = screenHeight;
        final double Q = d * DRAG_MAX_DISTANCE
                * Math.pow(d / (d - headOffset), 10f / 3f) - d * DRAG_MAX_DISTANCE;
        // A pull that would cross 0 gives N = 0, so shrinking stops at an unstretched head.
        final double N = (Q - delta) * Q < 0 ? 0 : Q - delta;
        headOffset = (float) (d - d
                * Math.pow(1 + N / (DRAG_MAX_DISTANCE * d), -DRAG_MAX_DISTANCE));

        if (isUnderScroll) {
            headOffset *= -1;
        }
        // The cast truncates toward 0, so small pulls can yield 0.
        delta = (int) (headOffset - this.headOffset);
        return delta;
    }

    private int clampConsumed(int consumed, int dy) {
        return consumed;
    }

    /**
     * The animator and its listeners are built once; later calls cancel the running settle and
     * restart it from the current offset.
     */
    private void startSettleAnimation() {
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
        } else {
            scrollAnimator = new ValueAnimator();
            scrollAnimator.setDuration(SETTLE_DURATION);
            scrollAnimator.setInterpolator(new DecelerateInterpolator(DECEL_TYPE));
            scrollAnimator.setFloatValues(1f, 0f);
            scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    final float value = (Float) animation.getAnimatedValue();
                    // Use the value to position our settle drag
                    final int delta = (int) (settleStartOffset * value - headOffset);
                    headOffset += delta;
                    layoutManager.offsetChildren(-delta);
                    applyHeadTranslation();
                }
            });
            scrollAnimator.addListener(new Animator.AnimatorListener() {

                @Override
                public void onAnimationStart(Animator animation) {
                    // Counts the settle as a scroll so layout requests wait until it ends or is
                    // cancelled.
                    beginScroll();
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    endScroll(false);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    endScroll(false);
                }
            });
        }

        settleStartOffset = (float) headOffset;
        // An unstretched head starts nothing, although a running settle was still cancelled above.
        if (headOffset != 0) {
            scrollAnimator.start();
        }
    }

    private RecyclerView.OnItemTouchListener touchListener = new RecyclerView.OnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent event) {
            // A new touch stops the settle so the finger takes over from the current stretch.
            if (event.getAction() == MotionEvent.ACTION_DOWN && scrollAnimator != null) {
                scrollAnimator.cancel();
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                // Finger is up, so reset overscroll amount
                if (scrollState == RecyclerView.SCROLL_STATE_IDLE || headOffset < 0) {
                    startSettleAnimation();
                }
            }
            // Never intercepts, so the RecyclerView keeps handling the gesture.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent event) {

        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }
    };

    /**
     * Last state from the scroll listener, read by the touch listener on release.
     */
    private int scrollState = RecyclerView.SCROLL_STATE_IDLE;
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            scrollState = newState;
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                startSettleAnimation();
            }
        }
    };
}
