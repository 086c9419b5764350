package com.elvevik.fenvolin.activity;

import android.view.View;

/** A click on a tab's counter asks that tab's fragment to refresh. */
class TabClickListener implements View.OnClickListener {

    private final MainActivity activity;

    TabClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if (tag instanceof TabInfo) {
            activity.notifyTabRefresh((TabInfo) tag);
        }
    }
}
