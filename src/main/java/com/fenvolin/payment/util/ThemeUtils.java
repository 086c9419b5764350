/*
 * Looks up dialog style resource ids from the attributes of a Theme. Each getter passes one pay
 * dialog attribute to resolveStyleAttr. resolveStyleAttr returns 0 for a null theme or for an
 * attribute the theme does not set to a resource.
 */
package com.fenvolin.payment.util;

import android.content.res.Resources.Theme;
import android.content.res.TypedArray;

import com.android.internal.util.Predicate;
import com.fenvolin.payment.R;

public class ThemeUtils {
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public static int resolveStyleAttr(Theme theme, int attr) {
        int styleId = 0;
        if (theme != null) {
            // The one-element attribute array puts the value at index 0. The TypedArray is
            // recycled right after reading, as Android requires.
            TypedArray typeArr = theme.obtainStyledAttributes(new int[] { attr });
            if (typeArr != null) {
                styleId = typeArr.getResourceId(0, 0);
                typeArr.recycle();
            }
        }
        return styleId;
    }

    public static int getPayLoadingDialogStyle(Theme theme) {
        return resolveStyleAttr(theme, R.attr.PayLoadingDialogStyleAttr);
    }

    public static int getPayNormalDialogStyle(Theme theme) {
        return resolveStyleAttr(theme, R.attr.PayNormalDialogStyleAttr);
    }

    public static int getPayDialogStyle(Theme theme) {
        return resolveStyleAttr(theme, R.attr.PayDialogStyleAttr);
    }

    public static int getPayPickDialogStyle(Theme theme) {
        return resolveStyleAttr(theme, R.attr.PayPickDialogStyleAttr);
    }
}
