package com.elvevik.fenvolin.activity;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

/**
 * A tap on the search box while results are shown goes back to typing: suggestions for the text
 * in the box, or the history when it is empty.
 */
class SearchTouchListener implements View.OnTouchListener {

    private final SearchActivity activity;

    SearchTouchListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && !activity.isSuggestionMode()) {
            String text = activity.searchInput.getText().toString();
            activity.switchMode(TextUtils.isEmpty(text) ? "replace_to_history" : "replace_to_suggestion", text, "");
        }
        return false;
    }
}
