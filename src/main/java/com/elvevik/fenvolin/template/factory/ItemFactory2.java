/*
 * Uses the same row layout and binding steps as the BabyItem binder, but for BabyItem2, whose raw
 * price field is wrapped in a Price to get its text. The template and position arguments are
 * ignored.
 */
package com.elvevik.fenvolin.template.factory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.image.ImageLoader;
import com.elvevik.fenvolin.model.BabyItem2;
import com.elvevik.fenvolin.model.Price;
import com.elvevik.fenvolin.template.ItemBinder;
import com.elvevik.fenvolin.view.MMImgeView;

/** A product of a promotion group: picture, title and price. */
public class ItemFactory2 implements ItemBinder<BabyItem2> {

    @Override
    public View getView(int template, BabyItem2 item, int position, View convertView, ViewGroup parent) {
        // The view is inflated with attachToRoot false, because the list itself adds the returned
        // row to the parent.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_product, parent, false);
        }
        ImageLoader.loadImage((MMImgeView) convertView.findViewById(R.id.product_image), item.imageUrl);
        ((TextView) convertView.findViewById(R.id.product_title)).setText(item.title);
        ((TextView) convertView.findViewById(R.id.product_price)).setText(new Price(item.price).toString());
        return convertView;
    }
}
