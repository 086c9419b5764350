package com.elvevik.fenvolin.helper;

import android.content.Context;

import com.elvevik.fenvolin.util.AppUtil;

/** The last step of the older version's Application.onCreate: AppUtil gets the app's context. */
public class AppStartup {

    public static void init(Context context) {
        AppUtil.setAppContext(context);
    }
}
