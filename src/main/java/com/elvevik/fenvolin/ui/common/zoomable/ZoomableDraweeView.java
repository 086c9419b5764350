/*
 * A custom View that draws a ZoomableController's drawable and feeds it lifecycle and input.
 * Attach, detach, temporary detach and visibility changes go to the controller, which starts or
 * stops loading. A URI set before the view has a size is held until the first layout with a
 * non-zero size. An optional aspect ratio from XML changes the measured size. Touches go both to a
 * GestureDetector, for single-tap callbacks, and to the controller for zooming. verifyDrawable
 * accepts drawables nested inside the controller's drawable, so their invalidations redraw this
 * view.
 */
package com.elvevik.fenvolin.ui.common.zoomable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.facebook.drawee.drawable.ArrayDrawable;
import com.elvevik.fenvolin.R;

public class ZoomableDraweeView extends View {
    ZoomableController controller;

    Uri pendingUri;
    TapListener tapListener;
    float aspectRatio = -1.0f;

    public interface TapListener {
        public void onTap(ZoomableDraweeView view);
    }

    Paint paint;

    GestureDetector gestureDetector;
    private GestureDetector.OnDoubleTapListener doubleTapListener = new GestureDetector.OnDoubleTapListener() {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (tapListener != null) {
                tapListener.onTap(ZoomableDraweeView.this);
            }
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            return false;
        }
    };

    public ZoomableDraweeView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public ZoomableDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public ZoomableDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        paint = new Paint(-1);

        controller = new ZoomableController(getContext());
        // The view becomes the FadeDrawable's callback, so invalidations from it, and from
        // drawables handed that callback by setDrawable, reach verifyDrawable.
        controller.getDrawable().setCallback(this);

        TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.ZoomableDraweeView, defStyle, 0);

        // Reads styleable indices 0 and 1. A ratio of -1 disables the aspect rule, and the scale
        // type defaults to 1.
        aspectRatio = a.getFloat(0, -1);
        int scaleType = a.getInt(1, 1);
        controller.setScaleType(scaleType);

        a.recycle();

        // Only the double-tap listener does anything. Double taps return false and are not handled
        // here.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener());
        gestureDetector.setOnDoubleTapListener(doubleTapListener);
    }

    public void setImageUri(Uri uri) {
        // The thumbnail is resized to the view, so a size is needed first. Until then the URI
        // waits in pendingUri and onLayout loads it.
        if (getHeight() > 0 && getWidth() > 0) {
            controller.loadImage(uri, getWidth(), getHeight());
        } else {
            pendingUri = uri;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        controller.onAttach();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        controller.onDetach();
    }

    @Override
    public void onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach();
        controller.onAttach();
    }

    @Override
    public void onStartTemporaryDetach() {
        super.onStartTemporaryDetach();
        controller.onDetach();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Only VISIBLE counts; INVISIBLE and GONE both clear the flag. The controller updates its
        // state at once.
        controller.setVisible(visibility == VISIBLE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // If only the height is exact, the width follows it. For example, height 400 with ratio
        // 1.5 gives width 600. Otherwise the height follows the measured width, so width 300 with
        // ratio 1.5 gives height 200.
        if (aspectRatio > 0) {
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            int widthSpec, heightSpec;
            if (widthMode != MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
                widthSpec = (int) (getMeasuredHeight() * aspectRatio);
                heightSpec = getMeasuredHeight();
            } else {
                widthSpec = getMeasuredWidth();
                heightSpec = (int) (widthSpec / aspectRatio);
            }
            setMeasuredDimension(widthSpec, heightSpec);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Reactivates the controller if it is inactive before drawing.
        controller.prepareDraw();
        Drawable drawable = controller.getDrawable();
        if (drawable != null) {
            // The bounds are reset on every draw to match the view's current size.
            drawable.setBounds(0, 0, getWidth(), getHeight());
            drawable.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        // The detector only watches for taps. The controller's result, always true, decides
        // consumption.
        return controller.handleTouch(event);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The pending URI is loaded once, on the first layout with a non-zero size, and then
        // cleared.
        if (pendingUri != null && getWidth() > 0 && getHeight() > 0) {
            setImageUri(pendingUri);
            pendingUri = null;
        }
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // && binds tighter than ||, so the nested search runs only when the controller's drawable
        // is an ArrayDrawable.
        return who == controller.getDrawable() ||
                controller.getDrawable() instanceof ArrayDrawable && containsDrawable((ArrayDrawable) controller.getDrawable(), who) ||
                super.verifyDrawable(who);
    }

    /**
     * Searches the layers depth-first from the last one and descends into nested ArrayDrawables.
     * This finds a ZoomableImageDrawable two levels below the FadeDrawable.
     */
    private boolean containsDrawable(ArrayDrawable drawable, Drawable who) {
        if (drawable != who) {
            for (int i = drawable.getNumberOfLayers() - 1; i >= 0; i--) {
                if (drawable.getDrawable(i) == who) {
                    return true;
                }
                if (drawable.getDrawable(i) instanceof ArrayDrawable) {
                    if (containsDrawable((ArrayDrawable) drawable.getDrawable(i), who)) {
                        return true;
                    }
                }
            }
            return false;
        } else {
            return true;
        }
    }
}
