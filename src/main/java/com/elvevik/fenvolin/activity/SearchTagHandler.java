package com.elvevik.fenvolin.activity;

import android.os.Handler;
import android.os.Message;

/** Hands the newest typed text (msg.obj) to the tag list, which searches tags for it. */
class SearchTagHandler extends Handler {

    private final SearchTagActivity activity;

    SearchTagHandler(SearchTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.applyTagSearch((String) msg.obj);
    }
}
