/*
 * Lines up three icons inside a LinearLayout. Their drawables and a shared right margin come from
 * XML attributes, or from built-in resource ids when an attribute is missing or the view is built
 * in code. Both constructors go through setupIcons, so the icon fields are set before
 * setIconVisibility can be called.
 */
package com.elvevik.fenvolin.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elvevik.fenvolin.R;

/**
 * 商家服务
 */
public class ShopServiceLayout extends LinearLayout {

    /**
     * Kept so setIconVisibility can toggle each icon after construction, in the same order they
     * are added.
     */
    private ImageView   firstIcon;
    private ImageView   secondIcon;
    private ImageView   thirdIcon;

    public ShopServiceLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ShopServiceLayout);
        // Each index follows the attribute order in the styleable, and the second argument is the
        // resource used when that attribute is absent.
        int firstIcon = array.getResourceId(0, 2130837889);
        int secondIcon = array.getResourceId(1, 2130837887);
        int thirdIcon = array.getResourceId(2, 2130837885);
        // dimension resource id, resolved to pixels in setupIcons
        int margin = array.getResourceId(3, 2131165305);
        array.recycle();
        setupIcons(context, firstIcon, secondIcon, thirdIcon, margin);
    }

    public ShopServiceLayout(Context context) {
        super(context);
        setupIcons(context, 2130837889, 2130837887,
                2130837885, 2131165305);
    }

    /**
     * setup icons
     */
    private void setupIcons(Context context, int first, int second, int third, int margin) {
        firstIcon = new ImageView(context);
        firstIcon.setImageResource(first);
        secondIcon = new ImageView(context);
        secondIcon.setImageResource(second);
        thirdIcon = new ImageView(context);
        thirdIcon.setImageResource(third);

        // The same params object is passed to all three icons, so each gets the same wrap_content
        // size and right margin.
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.rightMargin = context.getResources().getDimensionPixelSize(margin);

        addView(firstIcon, lp);
        addView(secondIcon, lp);
        addView(thirdIcon, lp);
    }

    /**
     * set icon visibility
     */
    public void setIconVisibility(boolean firstVisible, boolean secondVisible,
            boolean thirdVisible) {
        // GONE rather than INVISIBLE, so a hidden icon frees both its space and its margin.
        firstIcon.setVisibility(firstVisible ? View.VISIBLE : View.GONE);
        secondIcon.setVisibility(secondVisible ? View.VISIBLE : View.GONE);
        thirdIcon.setVisibility(thirdVisible ? View.VISIBLE : View.GONE);
    }

}
