package com.elvevik.fenvolin.activity;

import android.widget.CompoundButton;

import com.elvevik.fenvolin.util.AppInitializer;

/** The ring switch of the settings screen stores whether notifications ring. */
class PushToggleListener implements CompoundButton.OnCheckedChangeListener {

    private final SettingActivity activity;

    PushToggleListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AppInitializer.setRingEnabled(isChecked);
    }
}
