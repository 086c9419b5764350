/*
 * Toggles the login screen's clear-password button as the password text changes.
 */
package com.elvevik.fenvolin.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/** The clear-password button shows only while the password field holds text. */
class PasswordWatcher implements TextWatcher {

    private final LoginActivity activity;

    PasswordWatcher(LoginActivity activity) {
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
        // INVISIBLE, unlike GONE, keeps the button's space, so surrounding views do not move when
        // it appears.
        activity.clearPasswordButton.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);
    }
}
