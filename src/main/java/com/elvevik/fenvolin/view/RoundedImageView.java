/*
 * A ScaleImageView drawn clipped to an oval that fills its bounds, with an optional stroked border
 * and shadow set from XML. Each draw renders the normal image into a reused offscreen bitmap. That
 * bitmap is then painted as a shader through an oval on the real canvas, and the border oval is
 * stroked on top.
 */
package com.elvevik.fenvolin.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;

import com.elvevik.fenvolin.R;

/**
 * 圆角图像View
 *
 */

public class RoundedImageView extends ScaleImageView {

    private RectF rect = new RectF();
    private boolean hasBorder;
    private Drawable background = new ColorDrawable(Color.TRANSPARENT);
    private Paint fillPaint = new Paint();

    /**
     * The buffer is reused between frames and reallocated only when the view size changes; at
     * ARGB_8888, a 200 by 200 view needs 160,000 bytes.
     */
    private Bitmap buffer;

    private Paint borderPaint;

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        fillPaint.setAntiAlias(true);

        borderPaint = new Paint();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
        // Attributes are read by index; the defaults are no border, a 1 px width, color 0 and no
        // shadow.
        hasBorder = ta.getBoolean(0, false);
        float borderWidth = ta.getDimension(1, 1);
        int borderColor = ta.getColor(2, 0);
        boolean shadow = ta.getBoolean(3, false);
        ta.recycle();

        setBorderWidth(borderWidth);
        setBorderColor(borderColor);

        if (shadow) {
            applyShadow();
        }
    }

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public void setBorderWidth(float width) {
        borderPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    public void applyShadow() {
        // Shadow layers on shapes are not drawn by hardware acceleration on many API levels, so
        // the view switches to a software layer from API 11, where layer types exist.
        if (Build.VERSION.SDK_INT >= 11) {
            setLayerType(LAYER_TYPE_SOFTWARE, borderPaint);
        }
        borderPaint.setShadowLayer(4.0f, 0, 2.0f, Color.BLACK);
    }

    @Override
    public void draw(Canvas canvas) {
        final int width = getWidth();
        final int height = getHeight();

        // Skips drawing at zero size, which also avoids asking Bitmap.createBitmap for a
        // zero-sized bitmap, a request it rejects.
        if (width == 0 || height == 0) {
            return;
        }

        rect.set(0, 0, width, height);

        background.setBounds(0, 0, width, height);
        background.draw(canvas);

        if (buffer == null || buffer.getWidth() != width || buffer.getHeight() != height) {
            buffer = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas bufferCanvas = new Canvas(buffer);
        // Clears the previous frame, since the buffer is reused.
        bufferCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        super.draw(bufferCanvas);

        // The buffer matches the view size, so the shader lines up with the oval without a matrix.
        BitmapShader shader = new BitmapShader(buffer, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        fillPaint.setShader(shader);
        canvas.drawOval(rect, fillPaint);

        if (hasBorder) {
            // Insets the border oval by half the stroke width less half a pixel; a 4 px stroke
            // gives an oval from 1.5 to width minus 1.5.
            float offset = borderPaint.getStrokeWidth() / 2 - 0.5f;
            rect.set(offset, offset, width - offset, height - offset);
            canvas.drawOval(rect, borderPaint);
        }
    }

}
