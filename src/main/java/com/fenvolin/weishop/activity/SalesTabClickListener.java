package com.fenvolin.weishop.activity;

import android.view.View;

/** The "销量" tab: a first tap selects it, a further tap flips its sort order and reloads. */
class SalesTabClickListener implements View.OnClickListener {

    private final WeiShopGoodsManageActivity activity;

    SalesTabClickListener(WeiShopGoodsManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onTabClicked(1);
    }
}
