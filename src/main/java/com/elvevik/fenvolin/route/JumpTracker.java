package com.elvevik.fenvolin.route;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens a url that reached the app from outside (e.g. the link of a WeChat message) through
 * {@link JumpDispatcher}; data and arg, when given, travel with it as jump extras.
 */
public class JumpTracker {

    public static boolean openUrl(Context context, String url, String data, String arg) {
        Map<String, String> extras = new HashMap<>();
        if (!TextUtils.isEmpty(data)) {
            extras.put("data", data);
        }
        if (!TextUtils.isEmpty(arg)) {
            extras.put("arg", arg);
        }
        return JumpDispatcher.dispatch(context, url, extras);
    }
}
