package com.elvevik.fenvolin.fragment;

import android.content.DialogInterface;

/** "Delete" of the delete dialog: deletes the selected clusters. */
class ConfirmClickListener implements DialogInterface.OnClickListener {

    private final ClusterTabFragment fragment;

    ConfirmClickListener(ClusterTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.deleteSelected();
    }
}
