/*
 * An image view that passes touch events to a gesture handler and lets a zoom scale type decide
 * where the image is drawn. The anonymous gesture handler reads the view and image bounds back
 * from this view, asks the parent to stop intercepting touches, and requests redraws. Each touch
 * records the current time. computeScroll then advances the handler by the seconds elapsed and
 * posts another invalidate while the handler reports motion. Installing a scale type or loading an
 * image resets both the clock and the scale type's state.
 */
package com.qualator.wdimage.imagelib.view.zoomable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.android.internal.util.Predicate;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.Postprocessor;
import com.qualator.wdimage.imagelib.R;
import com.qualator.wdimage.imagelib.view.WdImageView;

/**
 * image zoomable(scale/scroll) drawee view
 */

public class ZoomableDrawee extends WdImageView {

    /**
     * Installed on the hierarchy and also the source of image and limited bounds, so it must be
     * set by init before any bounds query.
     */
    private ZoomScaleType zoomScaleType;

    /**
     * Uptime in milliseconds of the last touch or animation step; the next step measures its delta
     * from here.
     */
    private long lastUpdateTime;

    /**
     * Field initializers run before the constructor body, so this handler already exists when init
     * passes it to createZoomScaleType.
     */
    protected GestureHandler gestureHelper = new GestureHandler(getContext()) {
        @Override
        public void disallowParentIntercept(boolean disallow) {
            // Only a ViewGroup parent can be told to stop intercepting; any other parent is left
            // alone.
            if (ZoomableDrawee.this.getParent() instanceof ViewGroup) {
                ((ViewGroup) ZoomableDrawee.this.getParent()).requestDisallowInterceptTouchEvent(disallow);
            }
        }

        @Override
        public RectF getViewBounds(RectF bounds) {
            return ZoomableDrawee.this.getViewBounds(bounds);
        }

        @Override
        public RectF getImageBounds(RectF bounds) {
            Drawable drawable = ZoomableDrawee.this.getTopLevelDrawable();
            // With no drawable the image bounds are an empty rect, so gesture math sees a
            // zero-sized image.
            if (drawable == null) bounds.set(0, 0, 0, 0);
            else ZoomableDrawee.this.getImageBounds(bounds);
            return bounds;
        }

        @Override
        public void requestInvalidate() {
            ZoomableDrawee.this.invalidate();
        }
    };

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public ZoomableDrawee(Context context) {
        super(context);
        init(context, null, 0);
    }

    public ZoomableDrawee(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public ZoomableDrawee(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    public void setFocusCrop(boolean focusCrop) {
        // Focus crop is forwarded only to DefaultZoomScaleType; other scale types ignore it, but
        // the view still redraws.
        if (zoomScaleType instanceof DefaultZoomScaleType) {
            ((DefaultZoomScaleType) zoomScaleType).setFocusCrop(focusCrop);
        }
        invalidate();
    }

    public void setZoomScaleType(ZoomScaleType zoomScaleType) {
        this.zoomScaleType = zoomScaleType;
        getHierarchy().setActualImageScaleType(zoomScaleType);
        // Runs after installation, so the reset applies to the new scale type.
        resetAnimationTime();
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // The scale type must exist before setFocusCrop below checks its type.
        setZoomScaleType(createZoomScaleType(gestureHelper));
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ZoomableDrawee, defStyleAttr, 0);
        boolean focusCrop = a.getBoolean(R.styleable.ZoomableDrawee_zoomable_drawee_focus_crop, false);
        setFocusCrop(focusCrop);
        // A default of 0.5 on both axes puts the focus point at the image centre.
        float focusX = a.getFloat(R.styleable.ZoomableDrawee_zoomable_drawee_focus_x, 0.5f);
        float focusY = a.getFloat(R.styleable.ZoomableDrawee_zoomable_drawee_focus_y, 0.5f);
        getHierarchy().setActualImageFocusPoint(new PointF(focusX, focusY));
        a.recycle();
    }

    /**
     * Subclass hook called from the constructor, so an override runs before the subclass's own
     * field initializers.
     */
    protected ZoomScaleType createZoomScaleType(GestureHandler zoomableGestureHelper) {
        return new DefaultZoomScaleType(zoomableGestureHelper);
    }

    @Override
    public void loadImage(@Nullable Uri uri, String imgFormat, int width, int height, boolean isCp, Postprocessor postprocessor, ControllerListener controllerListener, ImageRequest lowResRequest, ImageDecodeOptions imageDecodeOptions) {
        // Resetting before the load gives the new image a fresh scale state and keeps old time out
        // of the first animation delta.
        resetAnimationTime();
        super.loadImage(uri, imgFormat, width, height, isCp, postprocessor, controllerListener, lowResRequest, imageDecodeOptions);
    }

    /**
     * Returns the top level drawable of the hierarchy,
     * or null if getHierarchy() is null.
     */
    @Override
    public Drawable getTopLevelDrawable() {
        return getHierarchy() == null ? null : getHierarchy().getTopLevelDrawable();
    }

    /**
     * view bounds, as a rect with 0 for the left and top edge.
     * @param rectF holder of bounds
     * @return  bounds.
     */
    protected RectF getViewBounds(RectF rectF) {
        rectF.left = 0;
        rectF.right = getWidth();
        rectF.top = 0;
        rectF.bottom = getHeight();
        return rectF;
    }

    /**
     * return image bounds.
     * @param rectF holder of bounds.
     * @return rectF, filled with the image bounds
     */
    public RectF getImageBounds(RectF rectF) {
        zoomScaleType.getImageBounds(rectF);
        return rectF;
    }

    /**
     * return the limited bounds computed by the zoom scale type.
     * @param rectF holder of bounds
     * @return bounds
     */
    public RectF getLimitedBounds(RectF rectF) {
        return zoomScaleType.getLimitedBounds(rectF);
    }

    /**
     * Left empty, so the hierarchy's scale type changes only through setZoomScaleType.
     */
    @Override
    @Deprecated
    public void setImageScaleType(ScalingUtils.ScaleType scaleType) {
    }

    public void setOnTapListener(GestureHandler.OnTapListener tapListener) {
        if (gestureHelper != null) gestureHelper.setTapListener(tapListener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Stamping the time here keeps idle time before the gesture out of the next animation
        // step.
        lastUpdateTime = SystemClock.uptimeMillis();
        // The gesture handler gets the event first; the base view sees it only when the handler
        // does not consume it.
        return gestureHelper.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void computeScroll() {
        // computeScroll runs during drawing, so posting an invalidate here repeats the step on
        // each frame until advance returns false.
        if (advanceAnimation()) postInvalidate();
    }

    protected boolean advanceAnimation() {
        boolean result = false;
        long currentTime = SystemClock.uptimeMillis();
        // The delta is converted to seconds, for example 16 ms becomes 0.016.
        if(gestureHelper.advance((currentTime - lastUpdateTime) / 1000.0f)) {
            result = true;
        }
        // The timestamp updates even when nothing moved, so the next delta covers only one frame.
        lastUpdateTime = currentTime;
        return result;
    }

    protected void resetAnimationTime() {
        lastUpdateTime = SystemClock.uptimeMillis();
        zoomScaleType.reset();
    }
}
