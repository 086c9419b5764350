package com.elvevik.fenvolin.activity.common;

import com.elvevik.fenvolin.dialog.PickerListener;

/** The image menu: row 0 opens the gallery grid, row 1 the camera. */
class PickerMenuListener implements PickerListener {

    private final SelectImageActivity activity;

    PickerMenuListener(SelectImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemPicked(int index) {
        if (index == 0) {
            activity.launchChooseImage();
        } else if (index == 1) {
            activity.takePhoto();
        }
    }
}
