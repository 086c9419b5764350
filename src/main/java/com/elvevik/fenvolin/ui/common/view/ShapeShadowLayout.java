/*
 * Paints an oval or rounded-rectangle background with a drop shadow behind the frame layout's
 * children. The shadow is a shadow layer on the shape drawable's paint, and the view is switched
 * to a software layer for it. Padding is set so the shape, inset by that padding in onDraw, leaves
 * room for the blur and offset. Because onDraw runs before the children are dispatched, the
 * children appear over the shape.
 */
package com.elvevik.fenvolin.ui.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RoundRectShape;
import android.graphics.drawable.shapes.Shape;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.R;

public class ShapeShadowLayout extends FrameLayout {
    private ShapeDrawable shapeDrawable;
    /**
     * These defaults are in dp and are converted to pixels with the display density when no
     * attribute overrides them.
     */
    private float shadowRadius = 3.5f;
    private float shadowDx = 0f;
    private float shadowDy = 1.75f;
    private int shadowColor = 0x1e000000;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public ShapeShadowLayout(Context context) {
        super(context);
        initAttrs(context, null, 0);
    }

    public ShapeShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs, 0);
    }

    public ShapeShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs, defStyleAttr);
    }

    private void initAttrs(Context context, AttributeSet attrs, int defStyle) {
        // A FrameLayout skips onDraw unless this flag is cleared, and without it the shape would
        // never be painted.
        setWillNotDraw(false);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ShapeShadowLayout, defStyle, 0);

        float density = getResources().getDisplayMetrics().density;
        shadowRadius = ta.getDimension(3, shadowRadius * density);
        shadowDx = ta.getDimension(4, shadowDx * density);
        shadowDy = ta.getDimension(5, shadowDy * density);
        shadowColor = ta.getColor(6, shadowColor);

        // Shape 1, the default, is an oval; any other value gives a rounded rectangle using the
        // corner radius attribute.
        int shape = ta.getInteger(0, 1);
        int cornerRadius = ta.getDimensionPixelSize(1, 0);
        int color = Color.WHITE;
        Drawable drawable = ta.getDrawable(2);
        // A ShapeDrawable attribute is used as is, and its own shape wins over the shape
        // attribute. A ColorDrawable only supplies the fill color, and anything else leaves the
        // fill white.
        if (drawable instanceof ShapeDrawable) {
            shapeDrawable = (ShapeDrawable) drawable;
        } else if (drawable instanceof ColorDrawable) {
            color = ((ColorDrawable) drawable).getColor();
        }

        if (shapeDrawable == null) {
            Shape s;
            if (shape == 1) {
                s = new OvalShape();
            } else {
                // RoundRectShape takes eight radii, an x and y pair for each of the four corners.
                s = new RoundRectShape(
                        new float[] {cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius},
                        new RectF(0f, 0f, 0f, 0f), null);
            }
            shapeDrawable = new ShapeDrawable(s);
            shapeDrawable.getPaint().setColor(color);
        }

        applyShadowLayer();

        ta.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        shapeDrawable.setBounds(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        shapeDrawable.draw(canvas);
    }

    private void applyShadowLayer() {
        ViewCompat.setLayerType(this, ViewCompat.LAYER_TYPE_SOFTWARE, shapeDrawable.getPaint());
        shapeDrawable.getPaint().setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);

        int radius = (int) shadowRadius;
        int dx = (int) shadowDx;
        int dy = (int) shadowDy;
        // The padding is the blur radius shifted by the offset, truncated to whole pixels. With
        // density 2, radius 7 and dy 3.5 give left 7, top 4, right 7 and bottom 10. This replaces
        // any padding set in XML and also insets the children.
        setPadding(radius - dx, radius - dy, radius + dx, radius + dy);
    }
}
