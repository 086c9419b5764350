/*
 * Handles the server's answer to deleting one reply from the list activity.
 */
package com.fenvolin.lib.im.ui.shortcut;

import com.fenvolin.lib.im.db.ShortCutDao;
import com.fenvolin.net.request.Request;
import com.fenvolin.net.handler.JsonResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * The server deleted the reply: it leaves the list and the store.
 */
class ResendCallback extends JsonResponseHandler {
    private final ShortCutMessageListActivity activity;
    private final ShortCutMessage message;
    private final int position;

    ResendCallback(ShortCutMessageListActivity activity, ShortCutMessage message, int position) {
        this.activity = activity;
        this.message = message;
        this.position = position;
    }

    @Override
    public void onSuccess(Request request, int statusCode, Header[] headers, JSONObject jsonObj) {
        // Removal is by object from the activity's list, not by position. The shortened list is
        // then passed to ShortCutDao to be saved, before the loading state ends and the list is
        // redrawn.
        activity.messages.remove(message);
        ShortCutDao.getInstance().saveShortCutMessages(activity.messages);
        activity.setLoading(false);
        activity.refreshView();
    }

    @Override
    public void onFailure(Request request, int statusCode, Header[] headers, String responseBody, Throwable error) {
        // On failure the list and the store stay as they were; only the loading state ends and a
        // message is shown.
        activity.setLoading(false);
        activity.showMessage("删除失败");
    }
}
