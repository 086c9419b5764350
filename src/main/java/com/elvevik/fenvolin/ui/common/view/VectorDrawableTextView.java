/*
 * Lets compound drawables be set through custom attributes that are loaded as resources by this
 * view. Each constructor wraps its context with the support library's TintContextWrapper, then
 * applies the four attributes as the left, top, right and bottom drawables. Any side left unset
 * keeps the drawable the TextView already had from its standard attributes.
 */
package com.elvevik.fenvolin.ui.common.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.TintContextWrapper;
import android.util.AttributeSet;
import android.widget.TextView;

import com.elvevik.fenvolin.R;

public class VectorDrawableTextView extends TextView {

    public VectorDrawableTextView(Context context) {
        super(TintContextWrapper.wrap(context));
        applyCompoundDrawables(context,null,0);
    }

    public VectorDrawableTextView(Context context, AttributeSet attrs) {
        super(TintContextWrapper.wrap(context), attrs);
        applyCompoundDrawables(context, attrs,0);
    }

    public VectorDrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(TintContextWrapper.wrap(context), attrs, defStyleAttr);
        applyCompoundDrawables(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public VectorDrawableTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(TintContextWrapper.wrap(context), attrs, defStyleAttr, defStyleRes);
        applyCompoundDrawables(context, attrs, defStyleAttr);
    }

    private void applyCompoundDrawables(Context context,AttributeSet attrs,int defStyle){
        // Attributes are read through the unwrapped context, but the drawables are loaded through
        // this view's own resources.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.VectorDrawableTextView,defStyle,0);
        try{
            Drawable[] drawables = {null,null,null,null};
            // -1 marks a side with no attribute value. Indices 0 to 3 map to left, top, right and
            // bottom, in that order.
            int[] drawablesId = {-1,-1,-1,-1};
            drawablesId[0] = ta.getResourceId(0, drawablesId[0]);
            drawablesId[1] = ta.getResourceId(1, drawablesId[1]);
            drawablesId[2] = ta.getResourceId(2, drawablesId[2]);
            drawablesId[3] = ta.getResourceId(3, drawablesId[3]);
            for(int i=0; i< drawablesId.length; i++){
                if(drawablesId[i] != -1){
                    drawables[i] = this.getResources().getDrawable(drawablesId[i]);
                }
            }
            Drawable[] oldDrawable = getCompoundDrawables();
            // The old drawables come from the superclass constructor, so a standard drawableLeft
            // and the custom top drawable, for example, can coexist.
            this.setCompoundDrawablesWithIntrinsicBounds(
                    drawables[0] == null ? oldDrawable[0] : drawables[0],
                    drawables[1] == null ? oldDrawable[1] : drawables[1],
                    drawables[2] == null ? oldDrawable[2] : drawables[2],
                    drawables[3] == null ? oldDrawable[3] : drawables[3]);

        }catch (Exception e){
            // Any failure while loading is printed and swallowed, leaving the earlier compound
            // drawables in place.
            e.printStackTrace();
        }
        // Recycling sits outside the try, so it runs whether or not loading failed.
        ta.recycle();
    }
}
