/*
 * Wraps Toast.makeText: the showToast overloads build a short toast from text or a string resource
 * id and show it, while makeToast returns the toast unshown so the caller can adjust it first.
 */
package com.elvevik.fenvolin.business.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static void showToast(Context context, CharSequence wording) {
        makeShortToast(context, wording).show();
    }

    public static void showToast(Context context, int wordingRes) {
        makeShortToast(context, context.getResources().getString(wordingRes)).show();
    }

    public static Toast makeShortToast(Context context, CharSequence wording) {
        return makeToast(context, wording, Toast.LENGTH_SHORT);
    }

    public static Toast makeToast(Context context, CharSequence wording, int duration) {
        return Toast.makeText(context, wording, duration);
    }


}
