/*
 * Draws a translucent black disc over the image that the parent class renders, dimming it. The
 * constructor reads the disc's alpha from a styled attribute and then builds the fill paint that
 * onDraw uses once the parent has drawn.
 */
package com.elvevik.fenvolin.ui.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.elvevik.fenvolin.R;

public class CoverWrapContentDraweeView extends CircleWrapContentDraweeView {

    int alpha;
    public CoverWrapContentDraweeView(Context context) {
        this(context,null);
    }

    public CoverWrapContentDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CoverSimpleDraweeView);
        // When the attribute is absent, alpha defaults to 0xCC, which is 204 out of 255.
        alpha = ta.getInt(0,0xCC);
        ta.recycle();

        // This must run after alpha is read, because the paint colour is built from it.
        initPaint();
    }

    Paint coverPaint;
    private void initPaint(){
        coverPaint = new Paint();
        coverPaint.setColor(Color.argb(alpha, 00, 00, 00));
        coverPaint.setStrokeWidth(3);
        coverPaint.setStyle(Paint.Style.FILL);
        coverPaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The radius is half the width, so a view taller than it is wide leaves bands above and
        // below the disc uncovered.
        canvas.drawCircle(getWidth()/2, getHeight() / 2, getWidth()/2,coverPaint);
    }
}
