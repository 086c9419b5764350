package com.elvevik.fenvolin.ui.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elvevik.fenvolin.R;

/**
 * Lays out an icon centered in the view with a badge pinned to its top-right corner, and sizes
 * itself so the badge hangs partly over the icon's corner.
 */
public class IconBadgerView extends RelativeLayout {
    private BadgerView badger;
    private ImageView icon;
    private int offsetX = 0;
    private int offsetY = 0;

    public IconBadgerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IconBadgerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        icon = new ImageView(getContext());
        LayoutParams iconLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // -1 is the value RelativeLayout treats as true for these rules.
        iconLayoutParams.addRule(CENTER_IN_PARENT, -1);
        addView(icon, iconLayoutParams);
        icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        badger = new BadgerView(getContext());
        LayoutParams badgerLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        badgerLayoutParams.addRule(ALIGN_PARENT_TOP, -1);
        badgerLayoutParams.addRule(ALIGN_PARENT_RIGHT, -1);
        addView(badger, badgerLayoutParams);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.IconBadgerView);
        // Index 0 is the first attribute of the IconBadgerView styleable; with no drawable set,
        // the icon stays empty.
        Drawable drawable = array.getDrawable(0);
        if (drawable != null)
            icon.setImageDrawable(drawable);
        array.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChild(icon, widthMeasureSpec, heightMeasureSpec);
        measureChild(badger, widthMeasureSpec, heightMeasureSpec);
        // Each side is the icon plus half the badge. Example: a 48 px icon and a 20 px badge give
        // 58 px; the centered icon spans 5 to 53 and the badge spans 38 to 58.
        int measuredWidth = icon.getMeasuredWidth() + badger.getMeasuredWidth() / 2;
        int measuredHeight = icon.getMeasuredHeight() + badger.getMeasuredHeight() / 2;
        // Passing EXACTLY specs makes the parent measure at this size, whatever size the parent
        // offered.
        super.onMeasure(MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY));
    }


}
