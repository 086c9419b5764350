/*
 * Draws an anti-aliased stroked arc that sweeps 300 degrees of the oval inside the drawable's
 * bounds. The colour and stroke width are fixed in the constructor, and draw recomputes the oval
 * from the current bounds on every call.
 */
package com.jalnelix.android.lib.vdplayer.view;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class ArcDrawable extends Drawable {

    /**
     * Shared by draw and the alpha and colour-filter setters, so those changes apply on the next
     * draw.
     */
    private Paint mPaint = new Paint();
    private RectF mRectF = new RectF();

    public ArcDrawable(int color, int strokeWidth){
        mPaint.setColor(color);
        mPaint.setStrokeWidth(strokeWidth);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // Insets the oval by half the stroke so the stroke stays inside the bounds. For example, a
        // stroke of 6 on bounds 0..100 gives an oval of 3..97, and the int cast turns a stroke of
        // 5 into an inset of 2.
        int delta = (int) (mPaint.getStrokeWidth() / 2.0f);
        mRectF.set(bounds.left + delta, bounds.top + delta, bounds.right - delta, bounds.bottom - delta);
        // Starts at 0 degrees (three o'clock) and sweeps 300 degrees clockwise, leaving a
        // 60-degree gap; useCenter false draws no radius lines.
        canvas.drawArc(mRectF, 0, 300, false, mPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
