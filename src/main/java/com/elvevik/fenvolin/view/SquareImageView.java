/*
 * An ImageView that, after the normal measure, sets its measured height equal to its measured
 * width, so its box is always square and the height spec is ignored.
 */
package com.elvevik.fenvolin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 公共类：自定义正方形图片，以宽为基准进行缩放
 */
public class SquareImageView extends ImageView
{

	public SquareImageView(Context context)
    {
	    super(context);
    }

	public SquareImageView(Context context, AttributeSet attrs)
    {
	    super(context, attrs);
    }
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
	    super.onLayout(changed, left, top, right, bottom);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 用测量出的宽作为ImageView的宽和高
        int width = getMeasuredWidth();
        setMeasuredDimension(width, width);
	}
	
	
}
