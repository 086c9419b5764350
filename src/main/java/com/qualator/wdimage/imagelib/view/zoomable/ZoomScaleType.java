package com.qualator.wdimage.imagelib.view.zoomable;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;

import com.facebook.drawee.drawable.ScalingUtils;

/**
 * A drawee scale type that fits the image into the view and then applies the gesture helper's
 * zoom: it keeps the drawable's matrix and updates it whenever the zoom changes.
 */
public abstract class ZoomScaleType implements ScalingUtils.ScaleType, GestureHandler.TransformListener {
    protected final GestureHandler gestureHelper;
    private final Matrix baseMatrix = new Matrix();
    private final RectF imageBounds = new RectF();
    private Matrix drawMatrix;

    protected ZoomScaleType(GestureHandler gestureHelper) {
        this.gestureHelper = gestureHelper;
        gestureHelper.setTransformListener(this);
    }

    /** The fitted (unzoomed) transform of a child of the given size into the parent bounds. */
    protected abstract void getBaseTransform(Matrix outTransform, Rect parentBounds, int childWidth, int childHeight,
                                             float focusX, float focusY);

    @Override
    public Matrix getTransform(Matrix outTransform, Rect parentBounds, int childWidth, int childHeight,
                               float focusX, float focusY) {
        baseMatrix.reset();
        getBaseTransform(baseMatrix, parentBounds, childWidth, childHeight, focusX, focusY);
        imageBounds.set(0, 0, childWidth, childHeight);
        baseMatrix.mapRect(imageBounds);
        drawMatrix = outTransform;
        onTransformChanged();
        return outTransform;
    }

    @Override
    public void onTransformChanged() {
        if (drawMatrix != null) {
            drawMatrix.set(baseMatrix);
            drawMatrix.postConcat(gestureHelper.getZoomMatrix());
        }
    }

    /** The image's bounds in the view without the zoom. */
    public RectF getImageBounds(RectF bounds) {
        bounds.set(imageBounds);
        return bounds;
    }

    /** The image's bounds in the view with the zoom (kept inside the view by the helper). */
    public RectF getLimitedBounds(RectF bounds) {
        bounds.set(imageBounds);
        gestureHelper.getZoomMatrix().mapRect(bounds);
        return bounds;
    }

    public void reset() {
        gestureHelper.reset();
    }
}
