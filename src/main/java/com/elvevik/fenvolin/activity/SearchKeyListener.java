package com.elvevik.fenvolin.activity;

import android.view.KeyEvent;
import android.view.View;

/** Enter in the search box searches the typed text, as the search button does. */
class SearchKeyListener implements View.OnKeyListener {

    private final SearchActivity activity;

    SearchKeyListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            activity.searchButton.setText("搜索");
            activity.searchButton.performClick();
            return true;
        }
        return false;
    }
}
