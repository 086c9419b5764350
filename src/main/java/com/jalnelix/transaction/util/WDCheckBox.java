package com.jalnelix.transaction.util;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;
import android.view.TouchDelegate;
import android.view.View;

import com.android.internal.util.Predicate;

/**
 * 扩展CheckBox 添加点击区域
 */

public class WDCheckBox extends AppCompatCheckBox {
    static {
        // 条件恒为false，不会执行
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public WDCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, android.support.v7.appcompat.R.attr.checkboxStyle);
    }

    public WDCheckBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Runs once the box is in its parent and laid out; here it has neither parent nor size.
        post(new Runnable() {
            @Override
            public void run() {
                Rect parentRect = new Rect();
                getHitRect(parentRect);
                // The top edge moves up and the bottom edge down by 200 px, so the rect is enlarged
                // around the box. Example: top 0, bottom 40 becomes top -200, bottom 240.
                parentRect.top = parentRect.top - 200;
                parentRect.bottom = parentRect.bottom + 200;
                TouchDelegate touchDelegate = new TouchDelegate(parentRect, WDCheckBox.this);
                // isInstance is false for a null parent, so no delegate is attached when the box
                // has been taken out of its parent again.
                if (View.class.isInstance(getParent())) {
                    ((View) getParent()).setTouchDelegate(touchDelegate);
                }
            }
        });
    }
}
