/*
 * Copies each edit into the activity's nickname field and toggles its clear button.
 */
package com.elvevik.fenvolin.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/** Keeps the nickname being edited; the clear button shows only while there is text. */
class NicknameTextWatcher implements TextWatcher {

    private final EditNicknameActivity activity;

    NicknameTextWatcher(EditNicknameActivity activity) {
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
        // The stored value is trimmed, so "  ann " becomes "ann", and input of only spaces stores
        // an empty string.
        activity.nickname = s.toString().trim();
        // Visibility checks the untrimmed text, so spaces alone keep the clear button shown.
        activity.clearButton.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
    }
}
