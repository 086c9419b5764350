/*
 * Computes a view's on-screen rectangle: its top-left comes from the platform's screen location,
 * and its size is its width and height multiplied by the scale of the view and of every View
 * ancestor.
 */
package com.jalnelix.ui.geometry;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewParent;

import com.android.internal.util.Predicate;

public class ViewBounds {

    private static int[] scratchLocation = new int[2];

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public static void getBoundsOnScreen(View view, Rect bounds) {
        view.getLocationOnScreen(scratchLocation);
        float w = view.getWidth(), h = view.getHeight();
        // apply the scale of the view and all of its ancestors
        do {
            w *= view.getScaleX();
            h *= view.getScaleY();
            ViewParent viewParent = view.getParent();
            if (viewParent instanceof View) {
                view = (View) viewParent;
            } else {
                view = null;
            }
        } while (view != null);
        // Example: location (10, 20) and width 100 with a total scale of 0.5 give left 10 and
        // right 60; the int cast truncates fractional sizes.
        bounds.set(scratchLocation[0], scratchLocation[1], scratchLocation[0] + (int) w, scratchLocation[1] + (int) h);
    }
}
