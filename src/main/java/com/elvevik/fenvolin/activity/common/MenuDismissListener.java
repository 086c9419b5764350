package com.elvevik.fenvolin.activity.common;

import android.content.DialogInterface;

import com.elvevik.fenvolin.dialog.PickerDialog;

/** Closing the image menu without picking a row closes the screen, with no result. */
class MenuDismissListener implements DialogInterface.OnDismissListener {

    private final SelectImageActivity activity;

    MenuDismissListener(SelectImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (((PickerDialog) dialog).getPickedIndex() < 0) {
            activity.finish();
        }
    }
}
