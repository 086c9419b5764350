/*
 * Answers the request for the list: a success hides the error view, parses the returned replies
 * into the activity and ends the refresh.
 */
package com.fenvolin.lib.im.ui.shortcut;

import com.fenvolin.net.request.Request;
import com.fenvolin.net.handler.JsonResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * The server's replies are in: they are shown and stored; on failure the stored ones stay.
 */
class LoadCallback extends JsonResponseHandler {
    private final ShortCutMessageListActivity activity;

    LoadCallback(ShortCutMessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Request request, int statusCode, Header[] headers, JSONObject jsonObj) {
        activity.setErrorVisible(false);
        activity.parseMessages(jsonObj);
        activity.finishRefresh();
    }

    @Override
    public void onFailure(Request request, int statusCode, Header[] headers, String responseBody, Throwable error) {
        // The refresh ends on both outcomes. The error view then shows only when the activity
        // holds no replies, so stored ones stay visible after a failure.
        activity.finishRefresh();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.setErrorVisible(activity.messages.isEmpty());
            }
        });
    }
}
