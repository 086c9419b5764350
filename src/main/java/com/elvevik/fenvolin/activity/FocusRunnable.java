/*
 * Moves focus to the nickname input and asks the input method to show the keyboard for it.
 */
package com.elvevik.fenvolin.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/** Focuses the nickname input and brings up the soft keyboard for it. */
class FocusRunnable implements Runnable {

    private final EditNicknameActivity activity;

    FocusRunnable(EditNicknameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.nicknameInput.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService can return null; the keyboard request is then skipped, but focus has
        // already moved.
        if (imm != null) {
            // SHOW_IMPLICIT marks the request as not explicitly asked for by the user, so the
            // system may decline it.
            imm.showSoftInput(activity.nicknameInput, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
