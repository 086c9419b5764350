/*
 * Click listener that drops any click arriving 1000 ms or less after the previous click and
 * forwards the rest to onThrottledClick, timing them with SystemClock.uptimeMillis.
 */
package com.fenvolin.payment.util;

import android.os.SystemClock;
import android.view.View;

import com.android.internal.util.Predicate;

public abstract class ThrottledClickListener implements View.OnClickListener {
    private long lastClickTime;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }
    
    @Override
    public final void onClick(View view) {
       long currentClickTime = SystemClock.uptimeMillis();
       long elapsedTime = currentClickTime - lastClickTime;
       // Updated on every click, even dropped ones, so steady tapping faster than once a second
       // keeps being ignored. Clicks at 5000, 5600 and 6700 ms fire, skip and fire, with gaps of
       // 600 and 1100 ms.
       lastClickTime = currentClickTime;
       
       if(elapsedTime > 1000) {
           onThrottledClick(view);
       }
    }
    public abstract void onThrottledClick (View view);
}
