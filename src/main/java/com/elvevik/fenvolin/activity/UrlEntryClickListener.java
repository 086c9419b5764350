package com.elvevik.fenvolin.activity;

import android.content.Intent;
import android.view.View;

/** A config entry of the settings screen opens its url as an H5 page with its title. */
class UrlEntryClickListener implements View.OnClickListener {

    private final SettingActivity activity;
    private final String url;
    private final String title;

    UrlEntryClickListener(SettingActivity activity, String url, String title) {
        this.activity = activity;
        this.url = url;
        this.title = title;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }
}
