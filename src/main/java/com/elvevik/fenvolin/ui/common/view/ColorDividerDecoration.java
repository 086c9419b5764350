package com.elvevik.fenvolin.ui.common.view;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * A divider of one colour and thickness, both given as resources; orientation as in
 * DividerDecoration.
 */
public class ColorDividerDecoration extends DividerDecoration {

    public ColorDividerDecoration(Resources resources, int colorRes, int sizeRes, int orientation) {
        super(solid(resources.getColor(colorRes), resources.getDimensionPixelSize(sizeRes)), orientation);
    }

    private static Drawable solid(int color, int size) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setSize(size, size);
        return drawable;
    }
}
