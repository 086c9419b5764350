/*
 * Draws an anti-aliased ring, stroked 3 pixels wide, on top of the image that the parent drawee
 * view renders, so each avatar gets a circular outline.
 */
package com.elvevik.fenvolin.ui.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.elvevik.fenvolin.R;

public class CircleWrapContentDraweeView extends WrapContentDraweeView{

    public CircleWrapContentDraweeView(Context context) {
        this(context,null);
    }

    public CircleWrapContentDraweeView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CircleWrapContentDraweeView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        initPaint();
    }

    Paint paint;

    private void initPaint(){
        paint = new Paint();
        paint.setColor(getResources().getColor(R.color.idl_topic_avatar_circle));
        paint.setStrokeWidth(3);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The radius is inset by half the 3-pixel stroke so the ring stays inside the view: a
        // 100-pixel width gives a radius of 48.5. The centre and radius both come from the width,
        // so the ring assumes a square view.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, getWidth() / 2 - 3/2f,paint);
    }
}
