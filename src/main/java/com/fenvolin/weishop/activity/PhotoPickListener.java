/*
 * Hands a finished recording and its length in milliseconds to the publish page, which stores it
 * as the good's voice.
 */
package com.fenvolin.weishop.activity;

import com.elvevik.fenvolin.dialog.PhotoPickDialog;

import java.io.File;

/** A finished recording becomes the good's voice introduction. */
class PhotoPickListener implements PhotoPickDialog.RecordListener {

    private final PublishGoodActivity activity;

    PhotoPickListener(PublishGoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRecorded(File file, int durationMs) {
        activity.setVoiceFile(file, durationMs);
    }
}
