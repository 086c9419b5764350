package com.elvevik.fenvolin.activity;

import android.view.View;

/** The title bar's back button closes the single-fragment screen. */
class MessageListener implements View.OnClickListener {

    private final SingleFragmentActivity activity;

    MessageListener(SingleFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
