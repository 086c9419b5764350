package com.fenvolin.weishop.activity;

import android.view.View;

import com.fenvolin.weishop.model.Tag;

/** A tag of the published good's tag row: files the good under it. */
class TagClickListener implements View.OnClickListener {

    private final PublishGoodSuccessActivity activity;

    TagClickListener(PublishGoodSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.requestTagUpdate((Tag) v.getTag(), 2);
    }
}
