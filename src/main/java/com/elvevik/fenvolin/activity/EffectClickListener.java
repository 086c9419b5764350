package com.elvevik.fenvolin.activity;

import android.view.View;

/** A tap on a filter thumbnail selects that filter. */
class EffectClickListener implements View.OnClickListener {
    private final ImageFilterActivity activity;

    EffectClickListener(ImageFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onEffectSelected(v);
    }
}
