/*
 * Toggles the user-info editor's clear button each time the text changes.
 */
package com.elvevik.fenvolin.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/** The clear button of the user-info editor shows only while the input holds text. */
class InputWatcher implements TextWatcher {

    private final EditUserInfoActivity activity;

    InputWatcher(EditUserInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * Only the settled text matters, so the two earlier callbacks do nothing.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // TextUtils.isEmpty treats null and zero length alike; GONE also frees the button's layout
        // space.
        activity.clearButton.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
    }
}
