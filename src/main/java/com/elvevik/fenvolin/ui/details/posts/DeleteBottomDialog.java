/*
 * Builds an AlertDialog with a two-item list and moves its window to the bottom edge. The listener
 * field is read only when an item is tapped, so it can be set before or after the dialog is shown.
 */
package com.elvevik.fenvolin.ui.details.posts;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;

/**
 * Asks to confirm a post's deletion from the bottom of the screen; only "删除" calls the listener.
 */
public class DeleteBottomDialog extends DialogFragment {
    /**
     * May stay null; then tapping delete only closes the dialog.
     */
    private OnDeleteListener onDeleteListener;

    public interface OnDeleteListener {
        void onDelete();
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new AlertDialog.Builder(getActivity())
                .setItems(new String[]{"删除", "取消"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the tapped index: 0 is 删除, while 1 is 取消 and only closes the
                        // dialog.
                        if (which == 0 && onDeleteListener != null) {
                            onDeleteListener.onDelete();
                        }
                    }
                })
                .create();
        // Gravity is set on the window made by create(), before the dialog is shown.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        return dialog;
    }
}
