/*
 * Fills a suit row from a SuitSummary using the item_shop_product layout. It sets only the product
 * image and title.
 */
package com.elvevik.fenvolin.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.image.ImageLoader;
import com.elvevik.fenvolin.request.SuitSummary;
import com.elvevik.fenvolin.template.ItemBinder;
import com.elvevik.fenvolin.view.MMImgeView;

/** A suit's row in the suit list: its cover and title. */
class FeedClickListener implements ItemBinder<SuitSummary> {

    private final KDSuitTemplateFragment fragment;

    FeedClickListener(KDSuitTemplateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public View getView(int template, SuitSummary item, int position, View convertView, ViewGroup parent) {
        // Only a missing convertView causes inflation. On a reused row, the image and title are
        // replaced below.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_product, parent, false);
        }
        ImageLoader.loadImage((MMImgeView) convertView.findViewById(R.id.product_image), item.imageUrl);
        ((TextView) convertView.findViewById(R.id.product_title)).setText(item.title);
        return convertView;
    }
}
