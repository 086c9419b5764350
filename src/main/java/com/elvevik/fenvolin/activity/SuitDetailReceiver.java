/*
 * Handles a broadcast carrying the suit's detail data under "share_data": when the extra is
 * present, the data is stored on the SuitDetailActivity and its action view is made visible; a
 * broadcast without it leaves the screen unchanged.
 */
package com.elvevik.fenvolin.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.elvevik.fenvolin.request.SuitDetailData;

/** The suit's page loaded (action_share with share_data): it can be shared now. */
class SuitDetailReceiver extends BroadcastReceiver {

    private final SuitDetailActivity activity;

    SuitDetailReceiver(SuitDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        SuitDetailData data = (SuitDetailData) intent.getSerializableExtra("share_data");
        if (data != null) {
            activity.detailData = data;
            activity.actionView.setVisibility(View.VISIBLE);
        }
    }
}
