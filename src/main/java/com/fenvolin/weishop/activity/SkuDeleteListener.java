package com.fenvolin.weishop.activity;

import android.view.View;

/** Removes one SKU row; with none left the form goes back to a single price and stock. */
class SkuDeleteListener implements View.OnClickListener {

    private final PublishGoodActivity activity;
    private final View skuRow;

    SkuDeleteListener(PublishGoodActivity activity, View skuRow) {
        this.activity = activity;
        this.skuRow = skuRow;
    }

    @Override
    public void onClick(View v) {
        activity.modified = true;
        activity.skuContainer.removeView(skuRow);
        if (activity.skuContainer.getChildCount() == 0) {
            activity.multiSku = false;
            activity.skuContainer.setVisibility(View.GONE);
            activity.skuEmptyView.setVisibility(View.VISIBLE);
        }
    }
}
