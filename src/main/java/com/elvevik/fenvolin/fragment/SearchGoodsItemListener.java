/*
 * Binds a GoodsItem into a reusable product cell, the item_shop_product layout that the other
 * product binders in this package also fill. The list widget passes back convertView, and only
 * when it is null is a fresh cell inflated; otherwise the given cell is refilled in place.
 */
package com.elvevik.fenvolin.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.image.ImageLoader;
import com.elvevik.fenvolin.template.ItemBinder;
import com.elvevik.fenvolin.view.MMImgeView;
import com.fenvolin.weishop.model.GoodsItem;

/** A found good's row: picture, name and price. */
class SearchGoodsItemListener implements ItemBinder<GoodsItem> {

    private final SearchGoodsFragment fragment;

    SearchGoodsItemListener(SearchGoodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public View getView(int template, GoodsItem item, int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_product, parent, false);
        }
        // Every field is overwritten on each call, the price included, so a recycled cell never
        // keeps an earlier good's values. A null getPrice() shows as empty text rather than the
        // word "null".
        ImageLoader.loadImage((MMImgeView) convertView.findViewById(R.id.product_image), item.getImageUrl());
        ((TextView) convertView.findViewById(R.id.product_title)).setText(item.getName());
        ((TextView) convertView.findViewById(R.id.product_price))
                .setText(item.getPrice() == null ? "" : item.getPrice().toString());
        return convertView;
    }
}
