/*
 * Draws a rounded outline with corner radius 2 around bounds and, at its bottom-left corner, a
 * label over a filled strip sized by textBounds. onDraw draws nothing while any of its six fields
 * is null, so all of them must be set first.
 */
package com.fenvolin.lib.analysis;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.qualator.hack.Hack;

class DashedFrameView extends View {
    static {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /** 自定义左下方文本对应的背景色 */
    private Paint dashPaint;
    private Rect bounds;
    private Paint textPaint;
    private Rect textBounds;

    /** 自定义矩形边框的画笔 */
    private Paint borderPaint;

    private String label;

    public DashedFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bounds == null || textBounds == null || label == null
                || dashPaint == null || textPaint == null || borderPaint == null) {
            return;
        }

        // 先画背景，然后再画文本
        canvas.drawRect(bounds.left, bounds.bottom - textBounds.height(),
                textBounds.width() + bounds.left, bounds.bottom, dashPaint);
        // The baseline sits on bounds.bottom, so the text rises into the strip above it, e.g.
        // bottom 100 and height 20 fill y 80 to 100; the outline is drawn last, over both.
        canvas.drawText(label, bounds.left, bounds.bottom, textPaint);

        // 画一个矩形
        canvas.drawRoundRect(new RectF(bounds.left, bounds.top, bounds.right,
                bounds.bottom), 2f, 2f, borderPaint);

    }
}
