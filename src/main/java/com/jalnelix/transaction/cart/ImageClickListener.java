package com.jalnelix.transaction.cart;

import android.view.View;

/**
 * A tap on a cart item's picture or name: the item's listener opens the item.
 */
public class ImageClickListener implements View.OnClickListener {
    private final ShoppingItemView view;
    private final String itemId;

    public ImageClickListener(ShoppingItemView view, String itemId) {
        this.view = view;
        this.itemId = itemId;
    }

    @Override
    public void onClick(View v) {
        if (view.otherListener != null) {
            view.otherListener.onItemClick(itemId);
        }
    }
}
