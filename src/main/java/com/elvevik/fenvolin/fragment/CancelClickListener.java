package com.elvevik.fenvolin.fragment;

import android.content.DialogInterface;

/** "Cancel" of the delete dialog: closes it, the selection stays. */
class CancelClickListener implements DialogInterface.OnClickListener {

    CancelClickListener(ClusterTabFragment fragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
