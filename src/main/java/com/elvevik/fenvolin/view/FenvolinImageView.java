/*
 * Draws its image rotated about the view's centre by a stored angle, without rotating the view
 * itself. setRotation and getRotation read and write that angle, and onDraw applies it to the
 * canvas around the normal image drawing.
 */
package com.elvevik.fenvolin.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 主要为了处理图片自身的旋转
 *
 */
public class FenvolinImageView extends ImageView {

    private float rotationAngle = 0;

    public FenvolinImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setRotation(float degree) {
        if (rotationAngle != degree) {
            rotationAngle = degree;
            invalidate();
        }
    }

    @Override
    public float getRotation() {
        return rotationAngle;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Restoring to this saved count afterwards keeps the rotation from affecting later drawing
        // on the same canvas.
        int saveCount = canvas.save();
        if (rotationAngle != 0) {
            canvas.rotate(rotationAngle, getWidth() / 2.0f, getHeight() / 2.0f);
        }

        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }


}
