/*
 * Measures its content at natural size first. When that is wider than the offered width, it
 * shrinks every TextView inside it by 10% per pass, for up to ten passes, before the real measure.
 * Each TextView's tag stores its original size on the first shrink, and every measure restores
 * those sizes first, so shrinking never compounds across layouts.
 */
package com.elvevik.fenvolin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 自动调整子视图的字体大小，适配屏幕
 */
public class AutoSizeLinearLayout extends LinearLayout {

    public AutoSizeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        // A zero width skips fitting altogether.
        if (widthSpecSize > 0) {
            restoreTextSize(this);
            // A spec of 0 is UNSPECIFIED with size 0, so the children report their natural width.
            super.onMeasure(0, 0);
            // 微调
            int time = 0;
            // Ten passes bring the text down to at most 0.9^10 of its original size, about 35%.
            while (widthSpecSize < getMeasuredWidth() && time < 10) {
                shrinkTextSize(this);
                measure(0, 0);
                time++;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 还原字体大小
     */
    private void restoreTextSize(View v) {
        if (v instanceof TextView) {
            TextView tv = (TextView) v;
            // Only TextViews that were shrunk before hold a Float tag to restore from.
            if (tv.getTag() instanceof Float) {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((Float) tv.getTag()).floatValue());
            }
        } else if (v instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) v;
            int count = viewGroup.getChildCount();
            for (int i = 0; i < count; i++) {
                restoreTextSize(viewGroup.getChildAt(i));
            }
        }
    }

    /**
     * 缩小字体大小
     */
    private void shrinkTextSize(View v) {
        if (v instanceof TextView) {
            TextView tv = (TextView) v;
            float textSize = tv.getTextSize();
            // The tag is set only once, so it keeps the size from before any shrinking.
            if (tv.getTag() == null) {
                tv.setTag(Float.valueOf(textSize));
            }
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * 0.9f);
        } else if (v instanceof ViewGroup) {
            ViewGroup vp = (ViewGroup) v;
            int count = vp.getChildCount();
            for (int i = 0; i < count; i++) {
                shrinkTextSize(vp.getChildAt(i));
            }
        }
    }

}
