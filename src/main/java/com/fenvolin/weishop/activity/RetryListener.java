package com.fenvolin.weishop.activity;

import android.content.DialogInterface;

/** "确定" of the load-failed dialog: loads the income again. */
class RetryListener implements DialogInterface.OnClickListener {

    private final IncomeActivity activity;

    RetryListener(IncomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.loadIncomeInfo();
    }
}
