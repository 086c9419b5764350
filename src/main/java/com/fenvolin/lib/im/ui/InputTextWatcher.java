/*
 * Toggles between the send and more buttons on every text change, so exactly one of the two is
 * visible.
 */
package com.fenvolin.lib.im.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * With text typed the send button shows, without it the "more" button.
 */
class InputTextWatcher implements TextWatcher {
    private final ChatFragment fragment;

    InputTextWatcher(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // TextUtils.isEmpty treats both null and zero length as empty, so clearing the field
        // brings the more button back.
        boolean empty = TextUtils.isEmpty(s);
        fragment.moreButton.setVisibility(empty ? View.VISIBLE : View.GONE);
        fragment.sendButton.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
