package com.fenvolin.weishop.fragment;

import android.content.Context;

import com.elvevik.fenvolin.stats.EventTracker;

/** Counts the shown first page of the goods list in the statistics. */
class FirstPageLoadedTask implements Runnable {

    private final Context context;

    FirstPageLoadedTask(WeiShopGoodListFragment fragment) {
        this.context = fragment.context;
    }

    @Override
    public void run() {
        EventTracker.onEvent(context, "WD_GOODS_LIST");
    }
}
