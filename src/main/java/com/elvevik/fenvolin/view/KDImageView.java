/*
 * Image view that sets its loading visuals at construction: a default placeholder when the layout
 * gives none, and a spinning loading drawable used as both the progress image and the loading
 * drawable.
 */
package com.elvevik.fenvolin.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.facebook.drawee.drawable.AutoRotateDrawable;
import com.facebook.drawee.drawable.ScalingUtils;
import com.elvevik.fenvolin.R;
import com.qualator.hack.Hack;
import com.qualator.wdimage.imagelib.view.WdImageView;

public class KDImageView extends WdImageView {
    static {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public KDImageView(Context context) {
        this(context, null);
    }

    public KDImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here, so every instance gets the same setup.
     */
    public KDImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(
                attrs, com.facebook.drawee.R.styleable.GenericDraweeHierarchy);

        int placeholderId = a.getResourceId(
                2,
                0);
        // Recycled once the id is read; the typed array must not be touched afterwards.
        a.recycle();

        // 布局中未指定占位图时使用默认占位图
        if(placeholderId <= 0) {
            // getResourceId returns the default 0 when the attribute is absent, which leads here.
            Drawable emptyDrawable = getResources().getDrawable(2131624028);
            setPlaceholderDrawable(emptyDrawable);
        }

        Drawable progressDrawable = getResources().getDrawable(R.drawable.loading);
        // Wraps the drawable so it rotates continuously, one full turn per 1000 ms.
        AutoRotateDrawable arProgressDrawable = new AutoRotateDrawable(progressDrawable,1000);
        getHierarchy().setProgressBarImage(
                arProgressDrawable,
                ScalingUtils.ScaleType.CENTER_INSIDE);
        setLoadingDrawable(arProgressDrawable);
    }
}
