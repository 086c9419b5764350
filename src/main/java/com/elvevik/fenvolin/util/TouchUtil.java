package com.elvevik.fenvolin.util;

import android.graphics.Rect;
import android.view.View;

/** Touch helpers of the pages. */
public class TouchUtil {

    /** Whether a screen point (x, y in window coordinates) lies on the view as it is shown. */
    public static boolean isInView(View view, float x, float y) {
        if (view == null || !view.isShown()) {
            return false;
        }
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        return rect.contains((int) x, (int) y);
    }
}
