package com.elvevik.fenvolin.activity;

import android.view.View;
import android.view.ViewParent;

/** A tap on a tab's underline shows that tab (its tab view is tagged with its position). */
class TabActionListener implements View.OnClickListener {
    private final UserProfileActivity activity;

    TabActionListener(UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        for (ViewParent p = v.getParent(); p instanceof View; p = p.getParent()) {
            Object tag = ((View) p).getTag();
            if (tag instanceof Integer) {
                activity.showTab((Integer) tag);
                return;
            }
        }
    }
}
