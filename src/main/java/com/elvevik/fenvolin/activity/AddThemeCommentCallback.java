/*
 * Handles the gateway's reply to a posted theme comment. Both outcomes touch views, so each hops
 * onto the activity's main thread, dismisses the activity's sending dialog and shows a toast.
 */
package com.elvevik.fenvolin.activity;

import android.app.Activity;
import android.text.TextUtils;

import com.elvevik.fenvolin.model.ThemeCommentItem;
import com.jalnelix.vap.android.ResultCallback;
import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.android.http.VapResponse;

/**
 * The answer to a posted comment (it arrives on a gateway thread): success closes the editor with
 * RESULT_OK, an error keeps the text and tells the gateway's message.
 */
class AddThemeCommentCallback extends ResultCallback<ThemeCommentItem> {
    private final EditCommentActivity activity;

    AddThemeCommentCallback(EditCommentActivity activity) {
        // Passes ThemeCommentItem.class to the base class as the expected type of the reply's
        // body.
        super(ThemeCommentItem.class);
        this.activity = activity;
    }

    @Override
    public void onSuccess(VapResponse response, ThemeCommentItem body) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.sendingDialog.dismiss();
                activity.showToast("评论成功");
                // The result is set before finish so that a screen that started the editor for a
                // result can tell a posted comment from a cancel.
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
        });
    }

    @Override
    public void onError(VapResponse response, final Status status) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.sendingDialog.dismiss();
                // A null status or an empty message falls back to the fixed failure text, and the
                // editor stays open.
                String message = status == null ? null : status.getMessage();
                activity.showToast(TextUtils.isEmpty(message) ? "评论发送失败" : message);
            }
        });
    }
}
