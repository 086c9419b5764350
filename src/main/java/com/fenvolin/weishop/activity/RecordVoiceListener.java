/*
 * Passes a finished recording and its length in milliseconds to the shop editor's static
 * applyRecordedVoice, naming the editor explicitly.
 */
package com.fenvolin.weishop.activity;

import com.elvevik.fenvolin.dialog.PhotoPickDialog;

import java.io.File;

/** A finished recording becomes the shop's voice introduction. */
class RecordVoiceListener implements PhotoPickDialog.RecordListener {

    private final EditWeiShopActivity activity;

    RecordVoiceListener(EditWeiShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRecorded(File file, int durationMs) {
        EditWeiShopActivity.applyRecordedVoice(activity, file, durationMs);
    }
}
