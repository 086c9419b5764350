/*
 * Holds one scanned url and one callback. If confirmation is off, start passes the url straight to
 * onResolved. Otherwise it shows a ConfirmDialog with the url as its message, and confirm calls
 * onResolved while cancel calls onCancelled. setCallback must be called before start, because
 * every path uses the callback.
 */
package com.elvevik.fenvolin.zxing.activity;

import com.elvevik.fenvolin.dialog.ConfirmDialog;

/**
 * Decides how a scanned link is opened: with confirmation (a dialog shows the link) or at once;
 * the callback opens it, or scanning resumes when the user declines.
 */
class UrlResolver {

    interface Callback {
        void onResolved(String url);

        void onCancelled();
    }

    private final CaptureActivity activity;
    private final String url;
    private Callback callback;
    /**
     * Confirmation is on by default; setShowConfirm(false) must be called before start to skip the
     * dialog.
     */
    private boolean showConfirm = true;

    UrlResolver(CaptureActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    void setCallback(Callback callback) {
        this.callback = callback;
    }

    void setShowConfirm(boolean showConfirm) {
        this.showConfirm = showConfirm;
    }

    String getUrl() {
        return url;
    }

    void start() {
        if (!showConfirm) {
            callback.onResolved(url);
            return;
        }
        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.setMessage(url);
        dialog.setOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                // The url comes from the final field, so the callback gets the same link the
                // dialog showed.
                callback.onResolved(url);
            }
        });
        dialog.setOnCancelListener(new android.content.DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(android.content.DialogInterface d) {
                callback.onCancelled();
            }
        });
        dialog.show();
    }
}
