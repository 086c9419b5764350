/*
 * Plots a price curve as a line through its points, with a dot at each point and optional labels
 * along the bottom. setCurve stores the curve, converts the dp line width and sp text size to
 * pixels and asks for a redraw. onDraw maps each point's index to an x and its price to a y
 * between the curve's minimum and maximum.
 */
package com.elvevik.fenvolin.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.elvevik.fenvolin.model.PriceCurve;

/**
 * Draws a price curve: its points from left to right, scaled between the curve's lowest and highest
 * price, each with a dot, and their labels along the bottom.
 */
public class PriceCurveView extends View {

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PriceCurve curve;

    public PriceCurveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.parseColor("#FF6600"));
        linePaint.setStyle(Paint.Style.STROKE);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Shows curve, drawn with lines lineWidth dp wide and labels of textSize sp. */
    public void setCurve(PriceCurve curve, int lineWidth, float textSize) {
        this.curve = curve;
        linePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, lineWidth,
                getResources().getDisplayMetrics()));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize,
                getResources().getDisplayMetrics()));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A missing curve or an empty point list draws nothing beyond the background.
        if (curve == null || curve.points == null || curve.points.isEmpty()) {
            return;
        }
        int n = curve.points.size();
        // The text size doubles as the margin around the plot; the bottom keeps two margins so the
        // label row fits below the lowest point.
        float pad = textPaint.getTextSize();
        float left = getPaddingLeft() + pad, right = getWidth() - getPaddingRight() - pad;
        float top = getPaddingTop() + pad, bottom = getHeight() - getPaddingBottom() - 2 * pad;
        double range = curve.maxPrice - curve.minPrice;
        Path line = new Path();
        for (int i = 0; i < n; i++) {
            // Points are spread evenly from left to right, e.g. left 20, right 220 and 5 points
            // give x = 20, 70, 120, 170, 220; a single point sits in the middle.
            float x = n == 1 ? (left + right) / 2 : left + (right - left) * i / (n - 1);
            // Fraction of the price range: with min 100 and max 200, a price of 150 gives 0.5; if
            // every price is equal (range 0) all points sit halfway up.
            double share = range > 0 ? (curve.points.get(i) - curve.minPrice) / range : 0.5;
            // Canvas y grows downward, so a higher share is placed higher.
            float y = (float) (bottom - (bottom - top) * share);
            if (i == 0) {
                line.moveTo(x, y);
            } else {
                line.lineTo(x, y);
            }
            // The dot radius is twice the stroke width, and the dot is drawn as an outline because
            // linePaint uses STROKE.
            canvas.drawCircle(x, y, linePaint.getStrokeWidth() * 2, linePaint);
            // Labels are optional and may be fewer than the points; points past the end of the
            // list get none.
            if (curve.labels != null && i < curve.labels.size()) {
                canvas.drawText(curve.labels.get(i), x, getHeight() - getPaddingBottom() - pad / 2, textPaint);
            }
        }
        // The line is drawn after all dots, so it lies on top of them.
        canvas.drawPath(line, linePaint);
    }
}
