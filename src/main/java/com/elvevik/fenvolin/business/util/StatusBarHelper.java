package com.elvevik.fenvolin.business.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * Status bar height for padding a translucent bar's content, and detaching a view from its parent.
 */
public class StatusBarHelper {

    /**
     * The status bar height the system declares, or 0 when it declares none.
     */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static void removeFromParent(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    /**
     * Detaches a view that is about to be destroyed, so its parent no longer holds it.
     */
    public static void release(View view) {
        removeFromParent(view);
    }
}
