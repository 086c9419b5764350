package com.fenvolin.weishop.activity;

import android.view.View;

/** The "库存" tab: a first tap selects it, a further tap flips its sort order and reloads. */
class StockTabClickListener implements View.OnClickListener {

    private final WeiShopGoodsManageActivity activity;

    StockTabClickListener(WeiShopGoodsManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onTabClicked(2);
    }
}
