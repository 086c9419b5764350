/*
 * Handles the positive button: EnvironmentManager restores its defaults, the activity's
 * environments field is reloaded from it, and the list's adapter is told to redraw.
 */
package com.elvevik.fenvolin.activity;

import android.content.DialogInterface;
import android.widget.ListView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.application.EnvironmentManager;

/** Confirmed reset: the environments go back to the defaults, none picked; the list shows them. */
class ResetDialogOkListener implements DialogInterface.OnClickListener {

    private final SelectEnviormentActivity activity;

    ResetDialogOkListener(SelectEnviormentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        EnvironmentManager.reset();
        // Reassigned after the reset so that the activity holds the list returned once the reset
        // is done, not the one it had before.
        activity.environments = EnvironmentManager.getEnvironments();
        ((EnvironmentListAdapter) ((ListView) activity.findViewById(R.id.env_list)).getAdapter()).notifyDataSetChanged();
    }
}
