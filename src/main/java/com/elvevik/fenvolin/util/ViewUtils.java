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
}
