package com.elvevik.fenvolin.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/** View helpers of the older version. */
public class ViewUtils {

    /** Takes the view out of its parent, so that it can be added again elsewhere. */
    public static void removeFromParent(View view) {
        if (view != null) {
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
        }
    }

    /** Whether the point (x, y), in the window's coordinates, lies on the view. */
    public static boolean isPointInView(View view, float x, float y) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return x >= location[0] && x < location[0] + view.getWidth()
                && y >= location[1] && y < location[1] + view.getHeight();
    }
}
