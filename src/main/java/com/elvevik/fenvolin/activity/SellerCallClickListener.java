package com.elvevik.fenvolin.activity;

import android.content.Intent;
import android.view.View;

/** The result screen's "contact the seller" row opens the chats (RecentContactActivity). */
class SellerCallClickListener implements View.OnClickListener {

    private final PayResultActivity activity;

    SellerCallClickListener(PayResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, RecentContactActivity.class));
    }
}
