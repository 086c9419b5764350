package com.elvevik.fenvolin.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/** Focuses the user-info editor's input and brings up the soft keyboard for it. */
class DelayedFocusTask implements Runnable {

    private final EditUserInfoActivity activity;

    DelayedFocusTask(EditUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.inputEdit.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(activity.inputEdit, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
