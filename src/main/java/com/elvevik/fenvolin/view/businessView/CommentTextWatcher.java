package com.elvevik.fenvolin.view.businessView;

import android.text.Editable;
import android.text.TextWatcher;

/** Keeps the word counter of an EditCommentView in step with what is typed. */
class CommentTextWatcher implements TextWatcher {

    private final EditCommentView view;

    CommentTextWatcher(EditCommentView view) {
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        view.remainingChars = 140 - s.length();
        view.refreshCounter();
    }
}
