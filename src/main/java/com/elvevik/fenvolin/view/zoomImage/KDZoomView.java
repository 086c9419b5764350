/*
 * An image view that hands its drawing transform and its listeners to a ZoomController created for
 * it. onDraw applies the controller's draw matrix to the canvas around the normal drawing, so that
 * matrix decides the image's scale and position on screen. Long-click, gesture and scale listeners
 * and the view size go straight to the controller. onDetachedFromWindow calls the controller's
 * cleanup, and onAttachedToWindow replaces the controller if it is missing or no longer reports a
 * view.
 */
package com.elvevik.fenvolin.view.zoomImage;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.android.internal.util.Predicate;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 支持多指缩放的图片
 */

public class KDZoomView extends SimpleDraweeView {

    private ZoomController zoomController;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public KDZoomView(Context context) {
        super(context);
        ensureController();
    }

    public KDZoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ensureController();
    }

    public KDZoomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ensureController();
    }

    /**
     * A new controller is built only when there is none or its getView() returns null; otherwise
     * the current one, with its listeners, is kept.
     */
    protected void ensureController() {
        if (zoomController == null || zoomController.getView() == null) {
            zoomController = new ZoomController(this);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        // Saving and restoring to this count stops the zoom matrix from affecting anything drawn
        // after this view.
        int saveCount = canvas.save();
        canvas.concat(zoomController.getDrawMatrix());
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }

    @Override
    protected void onAttachedToWindow() {
        // Checked on every attach because a controller left from an earlier detach may no longer
        // report a view.
        ensureController();
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        zoomController.cleanup();
        super.onDetachedFromWindow();
    }

    /**
     * 设置长按监听
     */
    @Override
    public void setOnLongClickListener(View.OnLongClickListener l) {
        // Not passed to the base view, so only the controller holds the long-click listener.
        zoomController.setOnLongClickListener(l);
    }

    public void setGestureListener(GestureListener l) {
        zoomController.setGestureListener(l);
    }

    public void setScaleListener(ScaleListener l) {
        zoomController.setScaleListener(l);
    }

    public void setViewSize(int width, int height) {
        zoomController.setViewSize(width, height);
    }
}
