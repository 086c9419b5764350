/*
 * Flags the form as changed and trims a price field to two decimals as the user types.
 */
package com.fenvolin.weishop.activity;

import android.text.Editable;
import android.text.TextWatcher;

/** A price field: marks the form changed and keeps at most two decimals ("12.345" → "12.34"). */
class PriceTextWatcher implements TextWatcher {

    private final PublishGoodActivity activity;

    PriceTextWatcher(PublishGoodActivity activity) {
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
        int dot = s.toString().indexOf('.');
        // For "12.345", dot is 2 and three digits follow, so the text from index 5 on is deleted;
        // the deletion runs this watcher again, which finds two digits and stops.
        if (dot >= 0 && s.length() - dot - 1 > 2) {
            s.delete(dot + 3, s.length());
        }
    }
}
