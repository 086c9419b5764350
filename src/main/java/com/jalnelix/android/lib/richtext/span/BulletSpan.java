/*
 * Draws a list bullet in a fixed 20-pixel leading margin, picking a filled disc, a filled square
 * or an outlined circle by the type string given at construction. The bullet is painted only on
 * the line where the span begins. The paint's style and color are saved and put back around each
 * bullet. Discs on hardware-accelerated canvases reuse one path shared by all instances.
 */
package com.jalnelix.android.lib.richtext.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;

import com.android.internal.util.Predicate;

public class BulletSpan implements LeadingMarginSpan {

    private String type;
    /**
     * Shared by every BulletSpan and built lazily on the first hardware-accelerated disc, centered
     * on the origin so each draw only has to translate the canvas.
     */
    private static Path circlePath = null;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public BulletSpan(String type) {
        this.type = type;
    }

    @Override
    public int getLeadingMargin(boolean first) {
        // The same 20 pixels is reserved on first and later lines, so wrapped lines stay indented
        // under the bullet.
        return 20;
    }

    @Override
    public void drawLeadingMargin(Canvas canvas, Paint p, int x, int direction, int top, int baseline, int bottom, CharSequence text, int start, int end, boolean first, Layout layout) {
        // Later lines of a wrapped paragraph also get this call, and comparing with the span start
        // leaves them with only the indent.
        if (((Spanned) text).getSpanStart(this) == start) {
            Paint.Style style = p.getStyle();
            int color = p.getColor();

            p.setStyle(Paint.Style.FILL);
            // A type other than the three cases draws nothing but still reserves the margin.
            switch (type) {
                case "disc":
                    drawDisc(canvas, p, x, direction, top, baseline, bottom);
                    break;
                case "square":
                    drawSquare(canvas, p, x, direction, top, baseline, bottom);
                    break;
                case "circle":
                    p.setStyle(Paint.Style.STROKE);
                    drawDisc(canvas, p, x, direction, top, baseline, bottom);
                    break;
            }

            // The paint style and color are restored after every bullet.
            p.setColor(color);
            p.setStyle(style);
        }

    }

    private void drawDisc(Canvas canvas, Paint p, int x, int direction, int top, int baseline, int bottom) {
        if (canvas.isHardwareAccelerated()) {
            if (circlePath == null) {
                circlePath = new Path();
                circlePath.addCircle(0.0f, 0.0f, 7.2000003f, Path.Direction.CW);
            }

            canvas.save();
            // The center sits 6 pixels into the margin in the text direction: x 0 with direction 1
            // gives 6, and x 500 with direction -1 gives 494.
            canvas.translate(x + direction * 6, (top + bottom) / 2.0f);
            canvas.drawPath(circlePath, p);
            canvas.restore();
        } else {
            canvas.drawCircle(x + direction * 6, (top + bottom) / 2.0f, 6, p);
        }
    }

    private void drawSquare(Canvas canvas, Paint p, int x, int direction, int top, int baseline, int bottom) {
        int center = (bottom + top) / 2;
        // A 20 by 20 square spanning the full margin from x in the text direction, centered on the
        // line. For example, top 0 and bottom 40 give y 10 to 30.
        int left = direction < 0 ? x - 20 : x;
        canvas.drawRect(new Rect(left, center - 10, left + 20, center + 10), p);
    }
}
