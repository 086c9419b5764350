/*
 * Forwards taps to the fragment's onProductClick; unlike the sibling listeners, it does not pass
 * the tapped view.
 */
package com.fenvolin.lib.im.ui;

import android.view.View;

/**
 * Picks products to recommend.
 */
class RecommendProductClickListener implements View.OnClickListener {
    private final ChatFragment fragment;

    RecommendProductClickListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onProductClick();
    }
}
