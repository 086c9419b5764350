package com.elvevik.fenvolin.fragment;

import android.content.Intent;
import android.view.View;

import com.elvevik.fenvolin.activity.WebViewActivity;

/** A config entrance row on the profile page opens its url as an H5 page with its title. */
class EntranceClickListener implements View.OnClickListener {

    private final MyFragment fragment;
    private final String url;
    private final String title;

    EntranceClickListener(MyFragment fragment, String url, String title) {
        this.fragment = fragment;
        this.url = url;
        this.title = title;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getSafeActivity(), WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        fragment.startActivity(intent);
    }
}
