package com.elvevik.fenvolin.fragment;

import android.view.View;

/** The retry button of the loading view reloads the recommend list. */
class RetryClickListener implements View.OnClickListener {

    private final RecommendFragment fragment;

    RetryClickListener(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.reload();
    }
}
