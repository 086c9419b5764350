/*
 * Opens WebViewActivity as a GET request for the broadcast's "url" extra, but only when the
 * broadcast carries the matching action.
 */
package com.elvevik.fenvolin.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.fenvolin.lib.log.Logger;
import com.fenvolin.lib.log.LoggerFactory;

/**
 * Web H5使用广播接收器
 */
public class WebViewReceiver  extends BroadcastReceiver {

    private Logger logger = LoggerFactory.getLogger();

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.fenvolin.weblink.package.com.elvevik.fenvolin".equals(intent.getAction())) {
            Intent i = new Intent(context, WebViewActivity.class);
            i.putExtra("method", "get");
            String url = intent.getStringExtra("url");
            // A missing or empty url starts nothing.
            if (!TextUtils.isEmpty(url)) {
                i.putExtra("url",url);
                // NEW_TASK is required to start an activity from the receiver's context, which is
                // not an activity.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            }
        }
        // Logged for every broadcast, including those with other actions.
        logger.log("IM received");
    }
}
