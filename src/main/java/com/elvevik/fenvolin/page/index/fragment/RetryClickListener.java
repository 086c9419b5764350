package com.elvevik.fenvolin.page.index.fragment;

import android.view.View;

/** A tap on the empty view loads the home list again. */
class RetryClickListener implements View.OnClickListener {

    private final IndexFragment fragment;

    RetryClickListener(IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.reload();
    }
}
