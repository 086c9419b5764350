/*
 * Handles an incoming command by opening its URL in WebJumpActivity, with the URL passed as the
 * intent's data.
 */
package com.elvevik.fenvolin.command;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.elvevik.fenvolin.webview.activity.WebJumpActivity;
import com.fenvolin.lib.command.support.sfa.SFABroadcastReceiver;

public class FenvolinSFAReceiver extends SFABroadcastReceiver{

    @Override
    protected void handleCommand(Context context, String url, String extra) {
        Intent jumpService = new Intent(context, WebJumpActivity.class);
        jumpService.setData(Uri.parse(url));
        // The context here need not be an Activity, and starting an activity from a non-Activity
        // context requires FLAG_ACTIVITY_NEW_TASK.
        jumpService.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(jumpService);
    }
}
