package com.fenvolin.payment.widget.wheel;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The pay dialogs' wheel: the kankan wheel (stand-in in stubs/) under the names the dialogs call.
 */
public class WheelView extends kankan.wheel.widget.WheelView {

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WheelView(Context context) {
        super(context);
    }

    public int getCurrentItem() {
        return e();
    }

    public void setVisibleItems(int count) {
        a(count);
    }

    /** The drawable (or colour) drawn over the current item. */
    public void setWheelForeground(int resource) {
        d(resource);
    }

    public void setWheelBackground(int resource) {
        setBackgroundResource(resource);
    }

    public void addChangingListener(final OnWheelChangedListener listener) {
        addChangingListener(new kankan.wheel.widget.OnWheelChangedListener() {
            @Override
            public void onChanged(kankan.wheel.widget.WheelView wheel, int oldValue, int newValue) {
                listener.onChanged(WheelView.this, oldValue, newValue);
            }
        });
    }
}
