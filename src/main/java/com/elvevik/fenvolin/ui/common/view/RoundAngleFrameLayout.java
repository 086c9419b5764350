/*
 * Rounds the corners of whatever the frame layout's children draw. The children are drawn into an
 * offscreen layer, and then the area outside each corner's quarter circle is erased. Each corner
 * has its own radius, read from XML attributes or set through setRadii, and a corner with radius 0
 * or less stays square. The erasing paint uses DST_OUT, which removes already drawn pixels under
 * the shape, so the corner paths must be drawn after the children and before the layer is
 * restored.
 */
package com.elvevik.fenvolin.ui.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.R;

public class RoundAngleFrameLayout extends FrameLayout {
    private Paint cornerPaint;
    private Paint layerPaint;
    private float topLeftRadius;
    private float topRightRadius;
    private float bottomLeftRadius;
    private float bottomRightRadius;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public RoundAngleFrameLayout(Context context) {
        this(context, null);
    }

    public RoundAngleFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundAngleFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundAngleFrameLayout);

            // Index 0 is a shared radius that serves as the default for the per-corner indices 1
            // to 4. With no attributes at all, every radius stays 0 and no corner is cut.
            float radius = ta.getDimension(0, 0f);
            topLeftRadius = ta.getDimension(1, radius);
            topRightRadius = ta.getDimension(2, radius);
            bottomLeftRadius = ta.getDimension(3, radius);
            bottomRightRadius = ta.getDimension(4, radius);

            ta.recycle();
        }

        cornerPaint = new Paint();
        cornerPaint.setColor(Color.WHITE);
        cornerPaint.setAntiAlias(true);
        cornerPaint.setStyle(Paint.Style.FILL);
        // The paint's color only supplies coverage: DST_OUT keeps the destination where the source
        // is transparent and clears it where the source is opaque.
        cornerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        layerPaint = new Paint();
        layerPaint.setXfermode(null);
    }

    /**
     * Only stores the radii; they take effect the next time dispatchDraw runs.
     */
    public void setRadii(float topLeft, float topRight, float bottomLeft, float bottomRight) {
        this.topLeftRadius = topLeft;
        this.topRightRadius = topRight;
        this.bottomLeftRadius = bottomLeft;
        this.bottomRightRadius = bottomRight;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        RectF r = new RectF(0, 0, canvas.getWidth(), canvas.getHeight());
        // The children must land in a separate layer so that DST_OUT erases only their pixels and
        // not whatever lies behind this view.
        canvas.saveLayer(r, layerPaint, Canvas.MATRIX_SAVE_FLAG
                | Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG
                | Canvas.FULL_COLOR_LAYER_SAVE_FLAG
                | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
        super.dispatchDraw(canvas);

        // draw corners
        drawTopLeftCorner(canvas);
        drawTopRightCorner(canvas);
        drawBottomLeftCorner(canvas);
        drawBottomRightCorner(canvas);

        // Restoring composites the layer, now with transparent corners, back onto the parent
        // canvas.
        canvas.restore();
    }

    /**
     * Builds the region between the square corner and the quarter circle. The path goes from (0,
     * r) to the corner to (r, 0), then follows an arc on the 2r by 2r oval from -90 degrees back
     * 90 degrees to (0, r). With r = 10 this removes a 10 by 10 square minus the quarter disc.
     */
    private void drawTopLeftCorner(Canvas canvas) {
        if (topLeftRadius > 0) {
            Path p = new Path();
            p.moveTo(0, topLeftRadius);
            p.lineTo(0, 0);
            p.lineTo(topLeftRadius, 0);
            RectF oval = new RectF(0, 0, topLeftRadius * 2, topLeftRadius * 2);
            p.arcTo(oval, -90f, -90f);
            p.close();
            canvas.drawPath(p, cornerPaint);
        }
    }

    /**
     * Mirrors the top-left case: the arc starts at 0 degrees, the point (width, r), and sweeps
     * back to (width - r, 0), where the path began.
     */
    private void drawTopRightCorner(Canvas canvas) {
        if (topRightRadius > 0) {
            int width = getWidth();

            Path p = new Path();
            p.moveTo(width - topRightRadius, 0);
            p.lineTo(width, 0);
            p.lineTo(width, topRightRadius);
            RectF oval = new RectF(width - topRightRadius * 2, 0, width, topRightRadius * 2);
            p.arcTo(oval, 0f, -90f);
            p.close();
            canvas.drawPath(p, cornerPaint);
        }
    }

    /**
     * The arc runs from 90 degrees, the point (r, h), to 180 degrees, the point (0, h - r).
     */
    private void drawBottomLeftCorner(Canvas canvas) {
        if (bottomLeftRadius > 0) {
            int h = getHeight();

            Path p = new Path();
            p.moveTo(0, h - bottomLeftRadius);
            p.lineTo(0, h);
            p.lineTo(bottomLeftRadius, h);
            RectF oval = new RectF(0, h - bottomLeftRadius * 2, bottomLeftRadius * 2, h);
            p.arcTo(oval, 90f, 90f);
            p.close();
            canvas.drawPath(p, cornerPaint);
        }
    }

    /**
     * The arc runs from 0 degrees, the point (w, h - r), to 90 degrees, the point (w - r, h).
     */
    private void drawBottomRightCorner(Canvas canvas) {
        if (bottomRightRadius > 0) {
            int h = getHeight();
            int w = getWidth();

            Path p = new Path();
            p.moveTo(w - bottomRightRadius, h);
            p.lineTo(w, h);
            p.lineTo(w, h - bottomRightRadius);
            RectF oval = new RectF(w - bottomRightRadius * 2, h - bottomRightRadius * 2, w, h);
            p.arcTo(oval, 0f, 90f);
            p.close();
            canvas.drawPath(p, cornerPaint);
        }
    }
}
