package com.elvevik.fenvolin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

/**
 * Stretches zoomView, and secondaryView after setZoomSize, when the user pulls down while
 * scrollView is at its top. On release, the height animates back over 200 ms.
 */
public class PullToZoomScrollView extends LinearLayout {

    static final Interpolator interpolator = new ZoomInterpolator();
    /**
     * The scroll view to delegate touch events.
     */
    private FixedScrollView scrollView;
    /**
     * The stretchable view. (The thing that is zoomed)
     */
    View zoomView;
    /**
     * Original height of the view to zoom.
     */
    int zoomViewHeight;

    View secondaryView; // 辅助的ViewGroup

    boolean secondaryZoom = false;

    private boolean dragging = false; //是否正在进行拖动

    private boolean zoomable = true;


    private boolean needsRelease = false;

    public PullToZoomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public PullToZoomScrollView(Context context) {
        this(context, null);
    }

    /**
     * The scroll view to delegate touch events.
     *
     * @param scrollView
     */
    public void setScrollView(FixedScrollView scrollView) {
        this.scrollView = scrollView;
    }

    /**
     * Sets the stretchable view.
     *
     * @param zoomView
     */
    public void setZoomView(View zoomView) {
        this.zoomView = zoomView;
        if (this.zoomView != null) {
            // This is 0 when called before layout. onLayout then fills it in.
            zoomViewHeight = this.zoomView.getHeight();
        }
    }

    public void setSecondaryView(View secondaryView) {
        this.secondaryView = secondaryView;
    }

    private ZoomAnimator zoomAnimator = new ZoomAnimator(this);

    /**
     * @return is the scroll view scrolled to top
     */
    private boolean isAtTop() {
        // With no scroll view set, this is never true, so no pull starts.
        return scrollView != null && scrollView.getScrollY() == 0;
    }

    /**
     * Touch operations to handle scroll-view scrolling
     */

    /**
     * Starting point Y axis value of the touch
     */
    private float startY;
    /**
     * Starting point X axis value of the touch
     */
    private float startX;
    /**
     * Last seen Y axis touch point
     */
    private float lastY;
    /**
     * Last seen X axis touch point
     */
    private float lastX;

    /**
     * Touch event slope constant
     */
    private int touchSlop;
    private boolean zoomEnabled = true;

    /**
     * Zoom is only enabled at the top of the scroll view.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!zoomEnabled || zoomView == null) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    return true;
                }
                // A pull is claimed only at the top, moving down by at least 1px, beyond touch
                // slop, and more vertical than horizontal. With touchSlop 8, a move of 12 down and
                // 3 across is intercepted.
                if (isAtTop()) {
                    float newY = ev.getY();
                    float newX = ev.getX();
                    final float diff = newY - lastY;
                    final float oppositeDiff = newX - lastX;
                    boolean isSlopReached = Math.abs(diff) > touchSlop
                            && Math.abs(diff) > Math.abs(oppositeDiff);
                    if (isSlopReached && diff >= 1f && isAtTop()) {
                        lastY = newY;
                        lastX = newX;
                        dragging = true;
                        return true;
                    }
                }
                break;
            // Down is never intercepted, so taps still reach the children. It only records where a
            // pull would start.
            case MotionEvent.ACTION_DOWN:
                if (isAtTop()) {
                    startY = lastY = ev.getY();
                    startX = lastX = ev.getX();
                    dragging = false;
                    return false;
                }
                break;
        }
        return dragging;
    }

    /**
     * Keep the dimensions.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        super.onLayout(changed, l, t, r, b);

        // Keep the first non-zero height as the base the stretch is added to.
        if (zoomViewHeight == 0 && zoomView != null) {
            zoomViewHeight = zoomView.getHeight();
        }
    }

    /**
     * Handle zoom events
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        // A down event flagged as touching a screen edge is not handled.
        if (!zoomEnabled || zoomView == null
                || (ev.getAction() == MotionEvent.ACTION_DOWN && ev.getEdgeFlags() != 0)) {

            return false;
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // The reset animation runs only if a move actually changed the height. A drag
                    // with no move just ends.
                    if (needsRelease) {
                        resetZoom();
                        needsRelease = false;
                        return true;
                    }
                    return true;
                } else {
                    return false;
                }

            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    lastY = ev.getY();
                    lastX = ev.getX();
                    zoomByDelta();
                    needsRelease = true;
                    return true;
                } else {
                    return false;
                }
            case MotionEvent.ACTION_DOWN:
                if (isAtTop()) {
                    lastY = startY = ev.getY();
                    lastX = startX = ev.getX();
                    return true;
                }
        }
        return false;
    }

    /**
     * Performs the release action on the zoom
     */
    private void resetZoom() {

        zoomAnimator.startAnimation(200L);
    }

    /**
     * Calculates new height to set on zoom view in respect of touch movement
     * and sets it.
     */
    private void zoomByDelta() {

        // Only downward movement counts, at half speed. With startY 100 and lastY 300, the offset
        // is round(-200 / 2) = -100, so the height becomes the base plus 100. Upward moves give 0,
        // so the view never shrinks below its base.
        setZoomOffset(Math.round(Math.min(startY - lastY, 0) / 2.0f));
    }

    /**
     * Set the height of view to zoom
     *
     * @param offset
     */
    private void setZoomOffset(int offset) {
        // Stop any running release animation so it does not overwrite the height set by the
        // finger.
        if (zoomAnimator != null && !zoomAnimator.isFinished()) {
            zoomAnimator.abortAnimation();
        }
        ViewGroup.LayoutParams params = zoomView.getLayoutParams();
        params.height = Math.abs(offset) + zoomViewHeight;

        zoomView.setLayoutParams(params);
        if (secondaryZoom) { //是否需要对第二个子View进行拉伸
            // secondaryView must be set once setZoomSize has run, because it gets the same height
            // as zoomView.
            ViewGroup.LayoutParams secondaryParams = secondaryView.getLayoutParams();
            secondaryParams.height = Math.abs(offset) + zoomViewHeight;
            secondaryView.setLayoutParams(secondaryParams);
        }
    }

    /**
     * @return Returns {@link #zoomable}
     */
    public boolean isZoomable() {
        return zoomable;
    }

    /**
     * @return the zoomViewHeight
     */
    public int getZoomViewHeight() {
        return zoomViewHeight;
    }

    /**
     * @return returns the stretchable view.
     */
    public View getZoomView() {
        return zoomView;
    }

    /**
     * 改变ZoomView的Size
     *
     * @param width
     * @param height
     */
    public void setZoomSize(int width, int height) {
        if (zoomView != null) {
            ViewGroup.LayoutParams params = zoomView.getLayoutParams();
            if (params == null) {
                params = new ViewGroup.LayoutParams(width, height);
            }
            params.width = width;
            params.height = height;
            zoomView.setLayoutParams(params);
            // The given height becomes the new base for later pulls. Layout params are created if
            // the view has none yet.
            zoomViewHeight = height;
            // 标识这个第一个子View已经被拉伸，第二个子View也需要进行同样的拉伸效果
            secondaryZoom = true;
        }
    }
}
