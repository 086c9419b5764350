/*
 * Forwards a tap on the done button straight to the edit activity's submit method, with no checks
 * of its own.
 */
package com.fenvolin.lib.im.ui.shortcut;

import android.view.View;

/**
 * "Done" saves the reply.
 */
class FinishClickListener implements View.OnClickListener {
    private final ShortCutMessageEditActivity activity;

    FinishClickListener(ShortCutMessageEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submit();
    }
}
