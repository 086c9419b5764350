/*
 * Adds a bounce to a vertical grid. When scrolling runs past the bottom, the extra distance is
 * applied as a damped shift of the children; when the finger lifts while content is out of place,
 * an animator pulls the children back. scrollVerticallyBy takes its damping from
 * computeOverScroll, and a touch listener added on attach records the last motion action and
 * starts or cancels the bounce. onAnimationUpdate then shifts the children toward zero overscroll
 * on each frame while the list is idle. The RecyclerView, touch listener and animator are shared
 * fields that are filled once the manager is attached.
 */
package com.elvevik.fenvolin.ui.common.imageselector.layoutmanager;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

public class BounceGridLayoutManager extends GridLayoutManager
        implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Filled in onAttachedToWindow; scrollVerticallyBy and onAnimationUpdate read it, so both need
     * the manager attached first.
     */
    RecyclerView recyclerView = null;
    TouchListener touchListener = null;
    ValueAnimator animator = null;

    public BounceGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public BounceGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public BounceGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    //保存RecyclerView并监听其触摸事件
    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
        recyclerView.addOnItemTouchListener(touchListener = new TouchListener());
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        // Removing the listener and cancelling the animator stops the bounce from moving children
        // after detach.
        super.onDetachedFromWindow(view, recycler);
        if (touchListener != null) {
            view.removeOnItemTouchListener(touchListener);
        }
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // ret is how far the grid really moved, so dy - ret is the part that ran past the end.
        int ret = super.scrollVerticallyBy(dy, recycler, state);

        //仅在 dy >= 0 时处理过度滚动
        if (dy >= 0) {
            int totalOverScroll = computeOverScroll();
            int overScroll = dy - ret;
            // For example, with a height of 1000 px and 100 px already overscrolled, the ratio is
            // 0.4, so a 50 px surplus becomes 50 - 50*0.4 = 30 px; at a quarter of the height the
            // ratio reaches 1 and the step falls to zero.
            float ratio = 4.0f * totalOverScroll / getHeight();
            overScroll -= Math.abs(overScroll) * ratio;

            // Steps under 2 dp are dropped, so the grid stops moving once damping has shrunk them
            // that far.
            if (Math.abs(overScroll) < dpToPx(recyclerView.getContext(), 2)) {
                overScroll = 0;
            }

            // A positive surplus moves the content up, opening space below the last item.
            offsetChildrenVertical(-overScroll);
            int res = dy;

            //避免过度滚动
            if (totalOverScroll < 0 && overScroll == 0 && dy < 0) {
                // With overscroll present and no step applied, the call reports that nothing was
                // consumed.
                res = 0;
            } else if (totalOverScroll > 0 && overScroll == 0 && dy > 0) {
                res = 0;
            }

            //超过底部之后手指放开时，启动反弹效果
            if (res == 0 && touchListener.getLastAction() == MotionEvent.ACTION_UP) {
                startBounce();
            }

            // In all other cases the full dy is reported as consumed, even when only part of it
            // moved the grid.
            ret = res;
        }

        return ret;
    }

    //计入上下过度滚动的数量
    private int computeOverScroll() {
        // Negative when the first child sits below the top edge (top at 30 gives -30); positive
        // when the last item is shown with a gap beneath it. For example, with the top at -200 and
        // the last bottom at 700 in a 1000 px grid, the span is 900 and the result is 200. With no
        // children the result is 0.
        int result = 0;

        if (getChildCount() > 0) {//childCount
            View topView = getChildAt(0);//getChildAt

            if (topView.getTop() > 0) {//看是否滚过头
                result = -topView.getTop();
            } else {
                View lastView = getChildAt(getChildCount() - 1);//getChildAt
                // Capping the span at the grid height means a short list resting at the top
                // measures against its own span and reports 0.
                int height = Math.min(getHeight(), lastView.getBottom() - topView.getTop());//getHeight

                if (getPosition(lastView) == getItemCount() - 1 && height > lastView.getBottom()) {//最后一个itemIndex与itemCount
                    result = height - lastView.getBottom();
                }
            }
        }
        return result;
    }

    private void startBounce() {
        // The animator is built once, running from 1 to 0 over two seconds; cancelling before
        // start restarts it from 1.
        if (animator == null) {
            animator = new ValueAnimator();
            animator.addUpdateListener(this);
            animator.setDuration(2000);
            animator.setInterpolator(new DecelerateInterpolator(2.0f));
            animator.setFloatValues(1.0f, 0.0f);
        }
        animator.cancel();
        animator.start();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            float animatedValue = (float) ((Float)animation.getAnimatedValue());
            // Overscroll is recomputed on each frame, so the steps shrink as content returns; for
            // example, 200 px at value 0.9 gives 20 px. This runs only while idle, so it does not
            // fight a drag or fling.
            int offset = (int)(computeOverScroll() * (1.0 - animatedValue));
            offsetChildrenVertical(offset);
        }
    }

    public static int dpToPx(Context context, int dp) {
        final DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Rounds to the nearest pixel; for example, 2 dp at density 2.75 gives 5.5, which becomes
        // 6.
        return (int)(dp * dm.density + 0.5);
    }

    /**
     * Only watches touches: intercept always returns false, so the RecyclerView keeps handling
     * every gesture.
     */
    class TouchListener implements RecyclerView.OnItemTouchListener {
        int lastAction = 0;

        public int getLastAction() {
            return lastAction;
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            lastAction = e.getAction();
            // A release with content out of place starts the bounce, and a new press cancels it so
            // the finger takes control again.
            if (lastAction == MotionEvent.ACTION_UP) {
                if (computeOverScroll() != 0) {
                    startBounce();
                }
            } else if (lastAction == MotionEvent.ACTION_DOWN) {
                if (animator != null) {
                    animator.cancel();
                }
            }
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {

        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }
    }
}
