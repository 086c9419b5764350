package com.elvevik.fenvolin.activity;

import com.elvevik.fenvolin.template.OnTemplateItemListener;
import com.elvevik.fenvolin.template.TemplateView;

/** Scrolling the favourite grid to its end loads the next page (refresh is off for this grid). */
class ProductFavLoadMoreListener implements OnTemplateItemListener {

    private final ProductFavActivity activity;

    ProductFavLoadMoreListener(ProductFavActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(TemplateView view) {
    }

    @Override
    public void onLoadMore(TemplateView view) {
        activity.loadFavorites();
    }
}
