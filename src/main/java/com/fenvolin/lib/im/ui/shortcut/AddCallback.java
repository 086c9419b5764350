/*
 * Handles the server's answer when the edit activity saves a shortcut reply, both for adds and,
 * with added false, for updates. On success it changes the reply list read from ShortCutDao and
 * saves it back. It then puts the kind of change into the intent and finishes the activity with
 * RESULT_OK. On failure it ends the submitting state and shows a toast, and the editor stays open.
 */
package com.fenvolin.lib.im.ui.shortcut;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.fenvolin.lib.im.db.ShortCutDao;
import com.fenvolin.net.request.Request;
import com.fenvolin.net.handler.JsonResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

import java.util.List;

/**
 * The server added the reply (answering its id), or changed it ({@link UpdateCallback}): it is
 * stored and the list is told.
 */
class AddCallback extends JsonResponseHandler {
    private final ShortCutMessageEditActivity activity;
    private final Intent intent;
    /**
     * True for an add, which the two-argument constructor gives; false when UpdateCallback uses
     * this class for an update.
     */
    private final boolean added;

    AddCallback(ShortCutMessageEditActivity activity, Intent intent) {
        this(activity, intent, true);
    }

    AddCallback(ShortCutMessageEditActivity activity, Intent intent, boolean added) {
        this.activity = activity;
        this.intent = intent;
        this.added = added;
    }

    @Override
    public void onSuccess(Request request, int statusCode, Header[] headers, JSONObject jsonObj) {
        ShortCutMessage message = activity.shortCutMessage;
        List<ShortCutMessage> stored = ShortCutDao.getInstance().getShortCutMessages();
        if (added) {
            JSONObject result = jsonObj.optJSONObject("result");
            if (result != null) {
                // optLong gives 0 when result has no id; when there is no result object at all,
                // the message keeps its earlier msgId.
                message.msgId = result.optLong("id");
            }
            stored.add(message);
        } else {
            // Every stored reply with the same msgId takes the new content; with no match, the
            // stored list is saved unchanged.
            for (ShortCutMessage m : stored) {
                if (m.msgId == message.msgId) {
                    m.content = message.content;
                }
            }
        }
        ShortCutDao.getInstance().saveShortCutMessages(stored);
        // Result extra "type" is 1 after an add and 0 after an update.
        intent.putExtra("type", added ? 1 : 0);
        // View changes and finishing go through runOnUiThread. setSubmitting(false) comes first so
        // the saving state ends before the activity closes.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.setSubmitting(false);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        });
    }

    @Override
    public void onFailure(Request request, int statusCode, Header[] headers, String responseBody, Throwable error) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.setSubmitting(false);
                Toast.makeText(activity, "保存失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
