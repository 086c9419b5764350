/*
 * Fills one cluster grid cell from a ClusterProductInfo. It reuses or inflates item_shop_product,
 * loads itemMainPic into the product image, and shows itemTitle and a Price built from itemPrice.
 * The template and position arguments are not read.
 */
package com.elvevik.fenvolin.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.image.ImageLoader;
import com.elvevik.fenvolin.model.ClusterProductInfo;
import com.elvevik.fenvolin.model.Price;
import com.elvevik.fenvolin.template.ItemBinder;
import com.elvevik.fenvolin.view.MMImgeView;

/** A cluster product's grid cell: picture, title and price. */
class ClusterItemListener implements ItemBinder<ClusterProductInfo> {

    private final ProductClusterFragment fragment;

    ClusterItemListener(ProductClusterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public View getView(int template, ClusterProductInfo item, int position, View convertView, ViewGroup parent) {
        // Inflation happens only without a recycled cell. A reused cell has its picture, title and
        // price overwritten below.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_product, parent, false);
        }
        ImageLoader.loadImage((MMImgeView) convertView.findViewById(R.id.product_image), item.itemMainPic);
        ((TextView) convertView.findViewById(R.id.product_title)).setText(item.itemTitle);
        ((TextView) convertView.findViewById(R.id.product_price)).setText(new Price(item.itemPrice).toString());
        return convertView;
    }
}
