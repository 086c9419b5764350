/*
 * A horizontal row of star images whose size, spacing, count and empty and filled drawables come
 * from XML attributes. The constructor adds every star empty, and setRating fills the first N and
 * empties the rest.
 */
package com.elvevik.fenvolin.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elvevik.fenvolin.R;

/**
 * 评星控件
 *
 */
public class RatingBarView extends LinearLayout {
    private float starSize;
    private int starMargin;
    private int starCount;
    private Drawable emptyDrawable;
    private Drawable filledDrawable;
    public RatingBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.RatingBarView);
        // Attributes are read by index into the styleable array; the defaults are a 20 px star
        // size, a 2 px margin and 5 stars, and unset drawables are null.
        starSize = typedArray.getDimension(0,20);
        starMargin = typedArray.getDimensionPixelSize(4,2);
        starCount = typedArray.getInteger(1,5);
        emptyDrawable = typedArray.getDrawable(2);
        filledDrawable = typedArray.getDrawable(3);
        typedArray.recycle();
        for (int i = 0; i < starCount; i++) {
            addView(createStar(context,attrs));
        }
    }
    private ImageView createStar(Context context, AttributeSet attrs) {
        ImageView star = new ImageView(context);
        LayoutParams lp = new LayoutParams(Math.round(starSize),Math.round(starSize));
        // Every star, including the last one, gets the right margin.
        lp.rightMargin = starMargin;
        star.setLayoutParams(lp);
        star.setImageDrawable(emptyDrawable);
        return star;
    }

    /**
     * 根据星级数设置
     *
     * @param stars
     */
    public void setRating(int stars){
        // Clamps the rating to 0..starCount, so setRating(7) on five stars fills all five and
        // setRating(-2) empties them.
        if(stars > starCount){
            stars = starCount;
        }
        if(stars < 0){
            stars = 0;
        }
        for (int i = 0; i < stars; i++) {
            ImageView star = (ImageView) getChildAt(i);
            star.setImageDrawable(filledDrawable);
        }
        // Empties from the last star down to index stars; with 3 of 5, the first loop fills 0 to 2
        // and this loop empties 4 and 3.
        for (int i = starCount - 1; i >= stars; i--) {
            ImageView star = (ImageView) getChildAt(i);
            star.setImageDrawable(emptyDrawable);
        }

    }
}
