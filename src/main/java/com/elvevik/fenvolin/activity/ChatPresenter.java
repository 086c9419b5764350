package com.elvevik.fenvolin.activity;

import android.view.View;

import com.elvevik.fenvolin.view.StickyHeader;

/**
 * The shop page's sticky product container (tabs and pager): it fills the room under the title bar,
 * so its tabs stay there once the header has scrolled away.
 */
class ChatPresenter implements StickyHeader {

    private final ShopDetailActivity activity;
    private final View productContainer;

    ChatPresenter(ShopDetailActivity activity, View productContainer) {
        this.activity = activity;
        this.productContainer = productContainer;
    }

    @Override
    public View getStickyView() {
        return productContainer;
    }

    @Override
    public int getTopOffset() {
        return activity.findViewById(2131558527).getHeight();
    }

    @Override
    public boolean canIntercept() {
        return activity.viewPager != null;
    }
}
