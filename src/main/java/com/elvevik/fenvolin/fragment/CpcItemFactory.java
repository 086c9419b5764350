/*
 * Fills a promoted-item grid cell from an IndexCPCDO.CPCItem. It reuses or inflates
 * item_shop_product, loads getImgUrl into the product image, and sets getItemName and getPrice.
 * The price is passed straight to setText with no formatting.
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
import com.jalnelix.vap.api.kdserver.model.IndexCPCDO;

/** A promoted item's grid cell: picture, name and the price as the server gives it. */
class CpcItemFactory implements ItemBinder<IndexCPCDO.CPCItem> {

    private final CPCDetailFragment fragment;

    CpcItemFactory(CPCDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public View getView(int template, IndexCPCDO.CPCItem item, int position, View convertView, ViewGroup parent) {
        // A recycled cell skips inflation, and its three fields are overwritten below.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_product, parent, false);
        }
        ImageLoader.loadImage((MMImgeView) convertView.findViewById(R.id.product_image), item.getImgUrl());
        ((TextView) convertView.findViewById(R.id.product_title)).setText(item.getItemName());
        ((TextView) convertView.findViewById(R.id.product_price)).setText(item.getPrice());
        return convertView;
    }
}
