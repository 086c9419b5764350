package com.fenvolin.weishop.activity;

import android.view.View;

/** The prompt popup's record button: records a new voice introduction. */
class PopupClickListener implements View.OnClickListener {

    private final EditWeiShopActivity activity;

    PopupClickListener(EditWeiShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showRecordVoiceDialog();
    }
}
