/*
 * Sets the page's modified flag after every change to a watched field; a setText made after the
 * watcher is attached counts too, since watchers run for it.
 */
package com.fenvolin.weishop.activity;

import android.text.Editable;
import android.text.TextWatcher;

/** Any edit of the good's fields marks the form as changed. */
class TextChangeWatcher implements TextWatcher {

    private final PublishGoodActivity activity;

    TextChangeWatcher(PublishGoodActivity activity) {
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
        activity.modified = true;
    }
}
