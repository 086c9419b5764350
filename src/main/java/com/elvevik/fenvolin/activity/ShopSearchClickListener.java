package com.elvevik.fenvolin.activity;

import android.view.View;

/** A tap on the keywords of a shop's search results opens the keyword entry again. */
class ShopSearchClickListener implements View.OnClickListener {

    private final ShopProductBySearchActivity activity;

    ShopSearchClickListener(ShopProductBySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openSearchKeywords();
    }
}
