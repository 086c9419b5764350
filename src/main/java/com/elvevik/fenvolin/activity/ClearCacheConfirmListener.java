package com.elvevik.fenvolin.activity;

import com.elvevik.fenvolin.dialog.ConfirmDialog;
import com.elvevik.fenvolin.image.ImageLoader;

/** Confirming the clear-cache dialog clears the image cache and shows the new size. */
class ClearCacheConfirmListener implements ConfirmDialog.OnConfirmListener {

    private final SettingActivity activity;

    ClearCacheConfirmListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        ImageLoader.clearCache();
        activity.refreshCacheSize();
    }
}
