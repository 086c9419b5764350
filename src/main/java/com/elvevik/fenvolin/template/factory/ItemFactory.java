/*
 * Binds one BabyItem into a product row, inflating item_shop_product only when no view is handed
 * in for reuse. The template and position arguments are not read, so every item is drawn the same
 * way.
 */
package com.elvevik.fenvolin.template.factory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.image.ImageLoader;
import com.elvevik.fenvolin.model.BabyItem;
import com.elvevik.fenvolin.template.ItemBinder;
import com.elvevik.fenvolin.view.MMImgeView;

/** A product (BabyItem) of a feed list: picture, name and price. */
public class ItemFactory implements ItemBinder<BabyItem> {

    @Override
    public View getView(int template, BabyItem item, int position, View convertView, ViewGroup parent) {
        // A reused view keeps its old picture, name and price until the three setters below
        // overwrite them.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_product, parent, false);
        }
        ImageLoader.loadImage((MMImgeView) convertView.findViewById(R.id.product_image), item.imageUrl);
        ((TextView) convertView.findViewById(R.id.product_title)).setText(item.name);
        ((TextView) convertView.findViewById(R.id.product_price)).setText(item.getPrice().toString());
        return convertView;
    }
}
