/*
 * Opens the web view on the url and title of the ConfigEntry held as the clicked row's tag.
 */
package com.fenvolin.weishop.activity;

import android.content.Intent;
import android.view.View;

import com.elvevik.fenvolin.activity.WebViewActivity;
import com.elvevik.fenvolin.model.ConfigEntry;

/** A guarantee row (cash on delivery, secured trade, 7-day return): opens its page. */
class ShowPageListener implements View.OnClickListener {

    private final EditWeiShopActivity activity;

    ShowPageListener(EditWeiShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The cast needs every row this listener is set on to carry a ConfigEntry as its tag.
        ConfigEntry entry = (ConfigEntry) v.getTag();
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("url", entry.getUrl());
        intent.putExtra("title", entry.getTitle());
        activity.startActivity(intent);
    }
}
