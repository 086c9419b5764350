package com.elvevik.fenvolin.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A history tag or a suggestion was tapped: its broadcast (replace_to_suggestion, replace_to_shop
 * or replace_to_product, with searchKey and searchFrom) shows that keyword's page.
 */
class SearchReceiver extends BroadcastReceiver {

    private final SearchActivity activity;

    SearchReceiver(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String searchKey = intent.getStringExtra("searchKey");
        activity.keyword = searchKey;
        activity.searchFrom = intent.getStringExtra("searchFrom");
        activity.searchInput.setText(searchKey);
        if (searchKey != null) {
            activity.searchInput.setSelection(searchKey.length());
        }
        activity.switchMode(intent.getAction(), searchKey, activity.searchFrom);
    }
}
