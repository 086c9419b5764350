/*
 * An MMImgeView whose size keeps a set ratio. After the normal measure, mode 1 derives width as
 * height times scale, and any other mode derives height as width times scale. Scale and mode come
 * from XML attributes, and setScale requests a new layout.
 */
package com.elvevik.fenvolin.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import com.elvevik.fenvolin.R;

/**
 * 自动缩放的ImageView
 *
 */
public class ScaleImageView extends MMImgeView {

    // 用户指定ScaleImageView显示的scale
    private float scale = 1;

    /**
     * A value of 1 derives width from height; any other value derives height from width.
     */
    private int scaleMode = 0;

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ScaleImageView);
        scale = ta.getFloat(1, 1);
        scaleMode = ta.getInt(0, 0);
        ta.recycle();

    }

    public ScaleImageView(Context context) {
        this(context, null);
    }

    public void setScale(float scale) {
        this.scale = scale;

        // Requests layout so onMeasure recomputes the derived side.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if(scaleMode == 1) { //根据高度缩放
            final int measuredHeight = getMeasuredHeight();
            final int scaleWidth = (int) (measuredHeight * scale + .5f);
            setMeasuredDimension(scaleWidth, measuredHeight);
        } else { //根据宽度缩放
            final int measuredWidth = getMeasuredWidth();
            // Adding 0.5 before truncating rounds to the nearest pixel for positive sizes, so
            // width 301 at scale 0.5 gives 150.5 + 0.5 = 151; the result replaces the measured
            // height whatever the height spec says.
            final int scaleHeight = (int) (measuredWidth * scale + .5f);
            setMeasuredDimension(measuredWidth, scaleHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
    }
}
