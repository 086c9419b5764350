/*
 * Computes display sizes for images from an aspect ratio and a usable view width.
 * applyWidthPadding stores the width less padding in a static field shared by all instances, then
 * calls the listener; computeSpec(float) reads that field, so it reflects whichever view was
 * measured last.
 */
package com.jalnelix.android.lib.richtext.view;

import android.view.ViewGroup;

/**
 * ---------------------------------------------
 *
 * 根据控件可用宽度和图片宽高比计算图片的显示尺寸
 *
 * ---------------------------------------------
 */

public class ImageSizer {

    private static int viewWidth;

    private OnSizeChangedListener listener;

    interface OnSizeChangedListener {

        void onSizeChanged();
    }

    public ImageSizer(OnSizeChangedListener listener) {
        this.listener = listener;
    }

    public void applyWidthPadding(ImageSpec spec, int widthPadding) {
        ImageSizer.viewWidth = spec.width - widthPadding;
        listener.onSizeChanged();
    }


    public static ImageSpec computeSpec(float ratio) {
        return computeSpec(ImageSizer.viewWidth, ratio);
    }

    public static ImageSpec computeSpec(int viewWidth, float ratio) {
        ImageSpec imgSpec = new ImageSpec();
        // A negative ratio gives no proportions, so both sides fall back to MATCH_PARENT.
        if (ratio < 0) {
            imgSpec.width = ViewGroup.LayoutParams.MATCH_PARENT;
            imgSpec.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            imgSpec.width = viewWidth;
            // Division is done in float: width 600 and ratio 1.5 give 400, while ratio 0 gives
            // infinity, which the cast turns into Integer.MAX_VALUE.
            imgSpec.height = (int) (viewWidth / ratio);
        }
        return imgSpec;
    }

    public static class ImageSpec {
        public int width;
        public int height;
    }
}
