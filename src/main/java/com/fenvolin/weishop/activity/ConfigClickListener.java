package com.fenvolin.weishop.activity;

import android.content.Intent;
import android.view.View;

import com.elvevik.fenvolin.activity.WebViewActivity;
import com.elvevik.fenvolin.model.ConfigEntry;

/** A secured-trans / through-train row of the income page: opens its config page (the row's ConfigEntry tag) in the web view. */
class ConfigClickListener implements View.OnClickListener {

    private final IncomeActivity activity;

    ConfigClickListener(IncomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ConfigEntry entry = (ConfigEntry) v.getTag();
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("url", entry.getUrl());
        intent.putExtra("title", entry.getTitle());
        activity.startActivity(intent);
    }
}
