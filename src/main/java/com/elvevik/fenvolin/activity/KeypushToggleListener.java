package com.elvevik.fenvolin.activity;

import android.widget.CompoundButton;

/** The push switch of the settings screen stores "keypush" and starts or stops push. */
class KeypushToggleListener implements CompoundButton.OnCheckedChangeListener {

    private final SettingActivity activity;

    KeypushToggleListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.onPushToggled(isChecked);
    }
}
