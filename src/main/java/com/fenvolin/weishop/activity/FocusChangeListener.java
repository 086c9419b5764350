/*
 * Trims leading and trailing spaces from an EditText when it loses focus, and ignores views of any
 * other type.
 */
package com.fenvolin.weishop.activity;

import android.view.View;
import android.widget.EditText;

/** A price or stock field that loses focus drops surrounding spaces. */
class FocusChangeListener implements View.OnFocusChangeListener {

    private final PublishGoodActivity activity;

    FocusChangeListener(PublishGoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus && v instanceof EditText) {
            EditText edit = (EditText) v;
            String text = edit.getText().toString();
            // The field is rewritten only when trimming changes it, so an untouched field keeps
            // its text and cursor. For example, " 12 " becomes "12".
            if (!text.equals(text.trim())) {
                edit.setText(text.trim());
            }
        }
    }
}
