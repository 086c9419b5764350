package com.qualator.wdimage.imagelib.view.zoomable;

import android.graphics.Matrix;
import android.graphics.Rect;

import com.facebook.drawee.drawable.ScalingUtils;

/**
 * Fits the whole image into the view (or, with focus crop, fills the view around the focus point)
 * and zooms from there.
 */
public class DefaultZoomScaleType extends ZoomScaleType {
    private boolean focusCrop;

    public DefaultZoomScaleType(GestureHandler gestureHelper) {
        super(gestureHelper);
    }

    public void setFocusCrop(boolean focusCrop) {
        this.focusCrop = focusCrop;
    }

    @Override
    protected void getBaseTransform(Matrix outTransform, Rect parentBounds, int childWidth, int childHeight,
                                    float focusX, float focusY) {
        ScalingUtils.ScaleType base = focusCrop ? ScalingUtils.ScaleType.FOCUS_CROP : ScalingUtils.ScaleType.FIT_CENTER;
        base.getTransform(outTransform, parentBounds, childWidth, childHeight, focusX, focusY);
    }
}
