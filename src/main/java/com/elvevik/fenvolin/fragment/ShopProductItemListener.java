/*
 * Fills the shared item_shop_product cell from any ProductInfo subtype, reading imgUrl, title and
 * itemPrice directly. A new cell is inflated only when no recycled view is passed in.
 */
package com.elvevik.fenvolin.fragment;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.image.ImageLoader;
import com.elvevik.fenvolin.model.ProductInfo;
import com.elvevik.fenvolin.template.ItemBinder;
import com.elvevik.fenvolin.view.MMImgeView;

/**
 * A product's grid cell on the shop and search pages: picture, title and price (empty when the
 * item has none).
 */
class ShopProductItemListener<T extends ProductInfo> implements ItemBinder<T> {

    private final Fragment fragment;

    ShopProductItemListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public View getView(int template, T item, int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_product, parent, false);
        }
        // All three fields are rewritten on each bind, so a recycled cell drops the previous
        // product. A null itemPrice becomes empty text, and an empty imgUrl clears the picture.
        ImageLoader.loadImage((MMImgeView) convertView.findViewById(R.id.product_image), item.imgUrl);
        ((TextView) convertView.findViewById(R.id.product_title)).setText(item.title);
        ((TextView) convertView.findViewById(R.id.product_price))
                .setText(item.itemPrice == null ? "" : item.itemPrice.toString());
        return convertView;
    }
}
