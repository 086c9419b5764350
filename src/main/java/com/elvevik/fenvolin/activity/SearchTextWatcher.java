package com.elvevik.fenvolin.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Typing in the search box: with text the button searches and suggestions follow the text; an
 * emptied box cancels and shows the history again. Text set while results are shown changes
 * nothing.
 */
class SearchTextWatcher implements TextWatcher {

    private final SearchActivity activity;

    SearchTextWatcher(SearchActivity activity) {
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
        if (!activity.isSuggestionMode()) {
            return;
        }
        String text = s.toString();
        boolean empty = TextUtils.isEmpty(text);
        activity.searchButton.setText(empty ? "取消" : "搜索");
        activity.switchMode(empty ? "replace_to_history" : "replace_to_suggestion", text, "");
    }
}
