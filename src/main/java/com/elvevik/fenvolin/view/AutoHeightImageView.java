/*
 * An image view that sizes itself to the aspect ratio of the image it shows. The ratio is
 * recomputed from the current top-level drawable's intrinsic size when the view is attached and
 * before each measure. The last valid ratio is reapplied first, so the view keeps its shape while
 * no drawable size is known. Each AbstractDraweeController set on the view also gets an
 * AspectRatioControllerListener.
 */
package com.elvevik.fenvolin.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.interfaces.DraweeController;

public class AutoHeightImageView extends MMImgeView {

    private float aspectRatio = 0f;

    public AutoHeightImageView(Context context) {
        super(context);
        init();
    }

    public AutoHeightImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AutoHeightImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public AutoHeightImageView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
        init();
    }

    private void init() {

    }

    @Override
    public void setController(DraweeController draweeController) {
        super.setController(draweeController);
        if (draweeController instanceof AbstractDraweeController) {
            ((AbstractDraweeController) draweeController).addControllerListener(new AspectRatioControllerListener(this));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateAspectRatio();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        updateAspectRatio();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    final void updateAspectRatio() {

        // Reapplies the cached ratio first, so a drawable without a usable size leaves the
        // previous shape in place.
        if (aspectRatio > 0.01f) {
            setAspectRatio(aspectRatio);
        }

        if (getTopLevelDrawable() != null) {
            Drawable drawable = getTopLevelDrawable().getCurrent();
            if (drawable == null) {
                return;
            }

            int width = drawable.getIntrinsicWidth();
            int height = drawable.getIntrinsicHeight();
            if (width <= 0 || height <= 0) {
                return;
            }
            // Multiplying by 1f forces float division, so 400 by 200 gives 2.0 and 200 by 400
            // gives 0.5 rather than 0.
            aspectRatio = width / (height * 1f);

            // Ratios of 0.01 or less are never applied.
            if (aspectRatio > 0.01f) {
                setAspectRatio(this.aspectRatio);
            }
        }
    }
}
