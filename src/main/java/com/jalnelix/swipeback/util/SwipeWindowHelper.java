/*
 * Adds an edge swipe-to-go-back gesture to an activity. The caller passes each touch event to
 * handleTouchEvent, which looks for a mostly horizontal drag that starts near the left edge. Once
 * a drag is recognised, later events go to a GestureDetector, which scrolls the activity's
 * top-level content and a SwipeBackView placed beneath it. On release, a ValueAnimator moves the
 * scroll either back to zero or to the full window width, and reaching the full width finishes the
 * activity. The touch handler, gesture listener and animator listener coordinate only through the
 * shared dragState field.
 */
package com.jalnelix.swipeback.util;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.DecelerateInterpolator;

import com.fenvolin.compat.KDApplication;
import com.jalnelix.swipeback.ISwipeBack;
import com.jalnelix.swipeback.view.SwipeBackView;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 滑动Helper
 *
 */

public class SwipeWindowHelper {

    /**
     * Both values start in dp and the constructor converts them to pixels in place, so they hold
     * pixels only when a decor view and a content view were found.
     */
    private int touchSlop = 8;
    private int edgeWidth = 50;

    private SwipeBackView backView;
    private Activity activity;
    private ViewGroup decorView;
    private ViewGroup contentView;

    private ISwipeBack swipeBack;
    /**
     * Moves from IDEL to CanDrag on a down inside the edge, then to DragStart once the slop is
     * passed horizontally, then to PlayAnim on up or cancel, and finally back to IDEL (value 0) or
     * on to DragBackEnd (value 1).
     */
    private DragState dragState = DragState.IDEL;

    private float downX;

    private float downY;

    /**
     * Holds the last value given to scrollContent, which stays between -width and 0 because the
     * gesture accumulator is clamped to that range. It is negative because a negative scrollTo x
     * shifts the content to the right.
     */
    private int scrollOffset = 0;

    private ValueAnimator animator = new ValueAnimator();

    private VelocityTracker velocityTracker = VelocityTracker.obtain();

    private GestureDetector gestureDetector;

    enum DragState {
        IDEL, CanDrag, DragStart, PlayAnim, DragBackEnd
    }

    /**
     * If the window has no decor view or content container, the helper stays inert: canSwipe() is
     * false and handleTouchEvent passes every event through. A null swipeBack is rejected only
     * when both views exist.
     */
    public SwipeWindowHelper(Activity activity, ISwipeBack swipeBack) {
        decorView = getDecorView(activity.getWindow());
        this.activity = activity;

        if (decorView != null) {
            contentView = findContentView(activity.getWindow());
            if (contentView != null) {
                if (swipeBack == null) {
                    throw new IllegalArgumentException("ISwipeBack should not be null");
                }
                this.swipeBack = swipeBack;

                gestureDetector = new GestureDetector(activity.getApplicationContext(), gestureListener);
                touchSlop = dpToPx(activity, touchSlop);
                edgeWidth = dpToPx(activity, edgeWidth);

                animator.setDuration(400);
                animator.setInterpolator(new DecelerateInterpolator(2.0f));
                animator.addUpdateListener(animatorUpdateListener);
                // The pre-draw listener lets the helper suppress drawing of the whole window once
                // the finish animation has completed.
                decorView.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
            }
        }
    }

    private ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            // Returning false cancels the draw pass, so the decor view stops redrawing while the
            // activity is finishing.
            return dragState != DragState.DragBackEnd;
        }
    };

    /**
     * 动画Listener
     */
    private ValueAnimator.AnimatorUpdateListener animatorUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // Updates count only while an animation started by animateToFinish or animateToCancel
            // is running. The value is the fraction of the width scrolled away, so 0.25 on a 1080
            // px window becomes scrollContent(-270).
            if (dragState == DragState.PlayAnim) {
                float value = (float) animation.getAnimatedValue();
                //计算当前的offset
                int width = decorView.getWidth();
                scrollContent((int) (-width * value));
                // The animation's end value decides the next state, and reaching 1 finishes the
                // activity. A cancelled animation stops short of these values and leaves the state
                // as PlayAnim.
                if (value == 0) {
                    dragState = DragState.IDEL;
                } else if (value == 1) {
                    dragState = DragState.DragBackEnd;
                    finishActivity();
                }
            }
        }
    };

    /**
     * Gesture的Listener
     */
    private GestureDetector.OnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {

        // Running sum of GestureDetector's distanceX, which is the previous x minus the current x,
        // so dragging right adds negative amounts. For example, a finger moving from 100 to 160
        // gives -60, and the content scrolls 60 px right.
        private float scrollAccumulator = 0;

        @Override
        public boolean onDown(MotionEvent e) {
            // A drag starts through dispatchDownEvent. Resetting here returns the content to
            // offset 0, so onScroll distances are measured from the point where the drag was
            // recognised.
            scrollAccumulator = 0;
            updateScroll();
            return super.onDown(e);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (canSwipe()) {
                scrollAccumulator += distanceX;
                scrollAccumulator = scrollAccumulator > 0 ? 0 : scrollAccumulator;
                // Keeps the accumulator within [-width, 0], so the content can be pulled from its
                // origin up to exactly one window width to the right, and no further.
                scrollAccumulator = scrollAccumulator < -decorView.getWidth() ? -decorView.getWidth() : scrollAccumulator;
                updateScroll();
                return true;
            } else {
                return false;
            }

        }

        /**
         * 计算scroll
         */
        private void updateScroll() {
            scrollContent((int) scrollAccumulator);
        }
    };

    /**
     * Returns true when the swipe consumes the event and false when the event should be passed on
     * normally. Events are ignored (and consumed) while an animation runs or after the finish has
     * been reached.
     */
    public boolean handleTouchEvent(MotionEvent event) {
        boolean isTouchInterrupt = true;
        if (!canSwipe() || !swipeBack.isSwipeBackEnabled()) {
            isTouchInterrupt = false;
        } else if (dragState != DragState.PlayAnim && dragState != DragState.DragBackEnd) {
            // Removes the pointer-index bits from the action, so secondary pointer actions are
            // matched by type only.
            int action = event.getAction() & MotionEvent.ACTION_MASK;
            int pointerIndex = event.getActionIndex();

            velocityTracker.addMovement(event);

            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    if (pointerIndex == 0) {
                        downX = event.getX(pointerIndex);
                        downY = event.getY(pointerIndex);
                        if (downX < edgeWidth) {
                            dragState = DragState.CanDrag;
                        } else {
                            dragState = DragState.IDEL;
                        }
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // The value 1000 gives velocity in pixels per second. A release that is slower
                    // than 300 px/s (including any leftward velocity) is decided by distance. For
                    // example, with a width of 1080 and an offset of -400, 400 < 540, so the drag
                    // is cancelled. Faster rightward releases always finish. In states other than
                    // DragStart, both animate methods do nothing.
                    velocityTracker.computeCurrentVelocity(1000);
                    if (velocityTracker.getXVelocity() < 300 && dragState == DragState.DragStart) {
                        if (-scrollOffset < decorView.getWidth() / 2) {
                            //取消动画
                            animateToCancel();
                        } else {
                            //完成动画
                            animateToFinish();
                        }
                    } else {
                        //完成动画
                        animateToFinish();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Only the first pointer's movement while in CanDrag can start a drag. The
                    // deltas are absolute distances from the down point.
                    if (dragState == DragState.CanDrag && pointerIndex == 0) {
                        float deltaX = event.getX(pointerIndex) - downX;
                        float deltaY = event.getY(pointerIndex) - downY;
                        deltaX = deltaX < 0 ? -deltaX : deltaX;
                        deltaY = deltaY < 0 ? -deltaY : deltaY;
                        //增加有滑动的误判
                        if (deltaX > touchSlop || deltaY > touchSlop) {
                            // The horizontal distance must exceed twice the vertical one. A move
                            // of dx 30, dy 10 starts a drag, while dx 30, dy 20 sets IDEL, and no
                            // drag is tried again until the next down.
                            if (deltaX > deltaY * 2) {
                                dragState = DragState.DragStart;
                                // A synthetic down primes the GestureDetector at the current
                                // position. A cancel then goes through the activity's normal
                                // dispatch, so views that already received the earlier events end
                                // their gesture. The back view is created before any scrolling
                                // happens.
                                dispatchDownEvent(event);
                                dispatchCancelEvent(event);
                                ensureBackView();
                            } else {
                                dragState = DragState.IDEL;
                            }
                        }
                    }
                    break;
                default:
                    break;
            }

            // The up or cancel that ends a drag is not forwarded here, because animateToFinish or
            // animateToCancel has already switched the state to PlayAnim.
            if (dragState == DragState.DragStart) {
                gestureDetector.onTouchEvent(event);
            }

            // While in CanDrag or IDEL, events still reach the activity, so taps near the edge
            // work until a drag is recognised.
            if (dragState == DragState.CanDrag || dragState == DragState.IDEL) {
                isTouchInterrupt = false;
            }
        }
        return isTouchInterrupt;
    }

    public boolean canSwipe() {
        return decorView != null && contentView != null;
    }

    /**
     * Once both views are nulled, canSwipe() is false, so later touch events pass through and
     * scrollContent and ensureBackView do nothing.
     */
    public void release() {
        if (canSwipe()) {
            animator.cancel();
            decorView.removeView(backView);
            decorView.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
            decorView = null;
            contentView = null;
        }
    }

    /**
     * 滑动内容
     */
    private void scrollContent(int scrollLength) {
        if (canSwipe()) {
            scrollOffset = scrollLength;
            contentView.scrollTo(scrollOffset, 0);
            contentView.invalidate();

            if (backView != null) {
                updateBackViewPreview();
                backView.setScrollOffset(scrollLength);
            }
        }
    }

    /**
     * 确保 {@link SwipeBackView} 已创建
     */
    private void ensureBackView() {
        if (canSwipe()) {
            if (backView == null) {
                backView = new SwipeBackView(activity);
                // Inserting at index 0 places the back view beneath the content view in the decor
                // view's drawing order.
                decorView.addView(backView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }

            updateBackViewPreview();
        }
    }

    /**
     * 更新预显示View
     */
    private void updateBackViewPreview() {
        // The lookup runs only while no preview is set. It takes the entry just before the last
        // one in the application's activity list. If that referent is gone or is this activity, a
        // null preview is set and the lookup runs again on the next scroll.
        if (backView != null && backView.getPreviewView() == null) {
            Application application = (Application) activity.getApplicationContext();
            List<WeakReference<Activity>> activityList = null;
            if (application instanceof KDApplication) {
                application = (KDApplication) activity.getApplicationContext();
                activityList = ((KDApplication) application).getActivityList();
            }

            if (activityList != null && activityList.size() != 1) {
                Activity activity = activityList.get(activityList.size() - 2).get();
                View view = null;
                if (activity != null && activity != this.activity) {
                    view = activity.getWindow().getDecorView();
                }
                backView.setPreviewView(view);
            }
        }
    }


    /**
     * 结束动画
     */
    private void animateToFinish() {
        if (dragState == DragState.DragStart) {
            animator.cancel();
            int width = decorView.getWidth();
            float from = 1;
            if (width != 0) {
                // Starts from the current scrolled fraction. For example, an offset of -540 on a
                // width of 1080 animates from 0.5 to 1. With a width of 0 it starts at 1, so the
                // first frame finishes.
                from = -scrollOffset * 1F / width;
            }
            dragState = DragState.PlayAnim;
            animator.setFloatValues(from, 1F);
            animator.start();
        }
    }

    /**
     * 取消动画
     */
    private void animateToCancel() {
        if (dragState == DragState.DragStart) {
            animator.cancel();
            int width = decorView.getWidth();
            float from = 0;
            if (width != 0) {
                // With a width of 0, this starts at 0, so the first frame already reports 0 and
                // the state returns to IDEL.
                from = -scrollOffset * 1F / width;
            }
            dragState = DragState.PlayAnim;
            animator.setFloatValues(from, 0F);
            animator.start();
        }
    }


    /**
     * 关闭Activity
     */
    private void finishActivity() {
        activity.finish();
        // Passing 0, 0 right after finish() turns off the activity's exit transition.
        activity.overridePendingTransition(0, 0);
    }


    /**
     * 分发Cancel事件
     */
    private void dispatchCancelEvent(MotionEvent event) {
        if (event != null) {
            // The cancel uses the current position and down time. It goes through
            // swipeBack.superDispatchTouchEvent rather than back through this helper.
            MotionEvent cancelEvent = MotionEvent.obtain(event.getDownTime(), event.getEventTime() + ViewConfiguration.getLongPressTimeout(),
                    MotionEvent.ACTION_CANCEL, event.getX(), event.getY(), event.getMetaState());
            swipeBack.superDispatchTouchEvent(cancelEvent);
        }
    }

    /**
     * 分发Down事件
     */
    private void dispatchDownEvent(MotionEvent event) {
        if (event != null) {
            MotionEvent downEvent = MotionEvent.obtain(event.getDownTime(), event.getEventTime(),
                    MotionEvent.ACTION_DOWN, event.getX(), event.getY(), event.getMetaState());
            // This down goes only to the GestureDetector, never to the activity's views.
            gestureDetector.onTouchEvent(downEvent);

        }
    }


    /**
     * 获取DecorView
     */
    private ViewGroup getDecorView(Window window) {
        if (window == null) return null;
        return (ViewGroup) window.getDecorView();
    }

    /**
     * 找到 contentView
     */
    private ViewGroup findContentView(Window window) {
        if (window == null) return null;
        ViewGroup decorView = (ViewGroup) window.getDecorView();
        if (decorView == null) return null;
        View contentView = decorView.findViewById(android.R.id.content);
        if (contentView == null) return null;
        // Climbs from android.R.id.content up to the direct child of the decor view, so scrolling
        // moves that child's whole subtree, not just the content frame.
        while (contentView.getParent() != null && contentView.getParent() != decorView) {
            contentView = (View) contentView.getParent();
        }
        return (ViewGroup) contentView;
    }

    private int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel. For example, 50 dp at a density of 1.33 gives
        // 66.5, which becomes 67.
        return (int) (dp * scale + 0.5f);
    }
}
