package com.elvevik.fenvolin.activity;

import android.view.View;

/** The title bar's back arrow closes the version screen. */
class BackClickListener2 implements View.OnClickListener {

    private final VersionActivity activity;

    BackClickListener2(VersionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
