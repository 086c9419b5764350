/*
 * Fills a good-stuff grid cell from any Item subtype. It reuses or inflates item_shop_product,
 * then sets the main picture, the title and a price formatted from cents.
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
import com.jalnelix.vap.api.kdserver.model.Item;

/** A good-stuff item's grid cell: picture, title and price (cents). */
class HaowuItemFactory<T extends Item> implements ItemBinder<T> {

    private final ProductTemplateFragmentImp<T, ?> fragment;

    HaowuItemFactory(ProductTemplateFragmentImp<T, ?> fragment) {
        this.fragment = fragment;
    }

    @Override
    public View getView(int template, T item, int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_product, parent, false);
        }
        ImageLoader.loadImage((MMImgeView) convertView.findViewById(R.id.product_image), item.getItemMainPic());
        ((TextView) convertView.findViewById(R.id.product_title)).setText(item.getItemTitle());
        // A null price is shown as zero. Otherwise the cents are split into yuan and two-digit
        // cents. For example, 1999 becomes ¥19.99, 5 becomes ¥0.05 and null becomes ¥0.00.
        long cents = item.getItemPrice() == null ? 0 : item.getItemPrice();
        ((TextView) convertView.findViewById(R.id.product_price)).setText(String.format("¥%d.%02d", cents / 100, cents % 100));
        return convertView;
    }
}
