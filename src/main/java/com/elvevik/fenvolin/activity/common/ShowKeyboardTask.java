/*
 * Runnable that gives EditActivity's input field focus and then asks the input method manager to
 * show the soft keyboard for that focused field.
 */
package com.elvevik.fenvolin.activity.common;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/** Focuses the input and brings up the soft keyboard for it. */
class ShowKeyboardTask implements Runnable {

    private final EditActivity activity;

    ShowKeyboardTask(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.inputField.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // When the system service is unavailable, only the focus is set.
        if (imm != null) {
            imm.showSoftInput(activity.inputField, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
