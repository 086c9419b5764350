/*
 * Sizes a frame so one side equals the other times a styled scale factor. Mode 1 derives the width
 * from the height, and any other mode derives the height from the width, and both sides are then
 * passed to the frame as exact sizes.
 */
package com.elvevik.fenvolin.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.elvevik.fenvolin.R;

/**
 * 宽度或者高度按比例缩放
 *
 */
public class ScaleLayout extends FrameLayout {

	private float scale = 1.0f;
	private int scaleMode = 0;

	public ScaleLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.kd_ScaleLayout);
        // Attribute index 0 is the scale, defaulting to 1.0, and index 1 is the mode, defaulting
        // to 0.
        scale = ta.getFloat(0, 1.0f);
        scaleMode = ta.getInt(1, 0);
        ta.recycle();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
		// 0 : scale base view width
		// 1 : scale base view height

		if (scaleMode == 1) {
			int mode = MeasureSpec.getMode(heightMeasureSpec);
			// An unspecified base side has no usable size, so the frame measures with the original
			// specs.
			if (mode != MeasureSpec.EXACTLY && mode != MeasureSpec.AT_MOST) {
				super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			} else {
				int height = MeasureSpec.getSize(heightMeasureSpec);
				// Adding 0.5 rounds to the nearest pixel, for example height 300 with scale 1.5
				// gives width 450.
				int width = (int) (height * scale + 0.5f);
	
				super.onMeasure(
						MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
						MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
			}
		} else {
			int mode = MeasureSpec.getMode(widthMeasureSpec);
			if (mode != MeasureSpec.EXACTLY && mode != MeasureSpec.AT_MOST) {
				super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			} else {
				int width = MeasureSpec.getSize(widthMeasureSpec);
				// Example: width 333 with scale 0.5 gives 166.5, which rounds up to 167.
				int height = (int) (width * scale + 0.5f);
	
				super.onMeasure(
						MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
						MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
			}
		}
	}
}
