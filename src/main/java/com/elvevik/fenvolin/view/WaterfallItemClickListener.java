package com.elvevik.fenvolin.view;

import com.elvevik.fenvolin.model.Product;

/** Told when a product of the wall is tapped, or long pressed to like it. */
public interface WaterfallItemClickListener {
    void onItemClick(Product product);

    void onFavoriteClick(Product product);
}
