/*
 * Thin wrapper over AlertDialog.Builder. The setters fill the builder, so they must come before
 * show, which builds and displays a dialog; each show call makes a new dialog from the same
 * settings.
 */
package com.fenvolin.lib.im.ui.shortcut;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A yes/no question.
 */
class ConfirmDialog {
    private final AlertDialog.Builder builder;

    ConfirmDialog(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    void setMessage(String message) {
        builder.setMessage(message);
    }

    void setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(text, listener);
    }

    void setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
    }

    void show() {
        builder.show();
    }
}
