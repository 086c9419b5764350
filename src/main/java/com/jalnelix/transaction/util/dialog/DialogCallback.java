package com.jalnelix.transaction.util.dialog;

/**
 * The screen a DialogUtil dialog reports to: the action it was opened with, or cancel.
 */
public interface DialogCallback {
    void onDialogAction(int action);

    void onDialogCancel();
}
