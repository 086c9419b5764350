package com.fenvolin.lib.command.support.sfa;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * Receives a command broadcast: its "url" extra (or the intent's data) and optional "extra" go to
 * handleCommand; a broadcast without an url is ignored.
 */
public abstract class SFABroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String url = intent.getStringExtra("url");
        if (TextUtils.isEmpty(url) && intent.getData() != null) {
            url = intent.getData().toString();
        }
        if (!TextUtils.isEmpty(url)) {
            handleCommand(context, url, intent.getStringExtra("extra"));
        }
    }

    protected abstract void handleCommand(Context context, String url, String extra);
}
