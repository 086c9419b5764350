/*
 * Reports the editor's text length to the edit activity's updateCount after every change.
 */
package com.fenvolin.lib.im.ui.shortcut;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows how many of the 300 characters the reply uses.
 */
class TextChangeWatcher implements TextWatcher {
    private final ShortCutMessageEditActivity activity;

    TextChangeWatcher(ShortCutMessageEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only the final length is needed, so the other two callbacks stay empty; pasting ten
        // characters into an empty field reports 10 once.
        activity.updateCount(s.length());
    }
}
