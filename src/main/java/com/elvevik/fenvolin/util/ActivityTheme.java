package com.elvevik.fenvolin.util;

import android.app.Activity;
import android.view.Window;

/**
 * The window of the older version's home screen: no title bar (called before setContentView).
 */
public class ActivityTheme {

    public static void apply(Activity activity) {
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
