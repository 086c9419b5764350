/*
 * Handles the positive button of the tag-delete dialog, holding the activity and the single tag
 * the question was asked about.
 */
package com.elvevik.fenvolin.activity;

import android.content.DialogInterface;

import com.elvevik.fenvolin.view.TagPresenter;

/** Confirming the delete question removes the tag from the photo. */
class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    private final ImageTagActivity activity;
    private final TagPresenter tag;

    ConfirmDeleteListener(ImageTagActivity activity, TagPresenter tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The tag's own view is removed from the activity's tag view first, and only then is the
        // dialog dismissed.
        activity.tagView.removeTagView(tag.getView());
        dialog.dismiss();
    }
}
