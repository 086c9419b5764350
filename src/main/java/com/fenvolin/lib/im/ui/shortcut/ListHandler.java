/*
 * Runs the list activity's UI updates by message code, sent from its network callbacks.
 */
package com.fenvolin.lib.im.ui.shortcut;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

/**
 * The reply list's main-thread work: 1 shows the replies, 2 ends the pull to refresh, 3 shows a
 * message.
 */
class ListHandler extends Handler {
    private final ShortCutMessageListActivity activity;

    ListHandler(ShortCutMessageListActivity activity) {
        // Bound to the main looper, so messages sent from any thread touch views on the main
        // thread.
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.adapter.notifyDataSetChanged();
                activity.showEmptyHint();
                break;
            case 2:
                activity.listView.stopRefresh();
                break;
            case 3:
                // For code 3, obj must be a String, the toast text; any other code is ignored.
                Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }
}
