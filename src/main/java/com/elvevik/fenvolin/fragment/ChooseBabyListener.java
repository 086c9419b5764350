/*
 * Fills one picker row from a BabyItem. getView reuses the recycled row or inflates
 * item_feed_pic_detail_baby, then sets the image, name and formatted price by the ids image, desc
 * and price.
 */
package com.elvevik.fenvolin.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.model.BabyItem;
import com.elvevik.fenvolin.template.ItemBinder;
import com.elvevik.fenvolin.util.DiscountParser;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * A row of the favourite-products picker: picture, name and price.
 */
class ChooseBabyListener implements ItemBinder<BabyItem> {
    private final FeedChooseFavitorBabysFragment fragment;

    ChooseBabyListener(FeedChooseFavitorBabysFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public View getView(int template, BabyItem item, int position, View convertView, ViewGroup parent) {
        // A recycled row is used as-is. Each field below is rewritten, so nothing from the
        // previous item survives.
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feed_pic_detail_baby, parent, false);
        // This uses Universal Image Loader's shared instance, which has to be initialised before
        // its first displayImage call.
        ImageLoader.getInstance().displayImage(item.imageUrl, (ImageView) view.findViewById(R.id.image));
        ((TextView) view.findViewById(R.id.desc)).setText(item.name);
        ((TextView) view.findViewById(R.id.price)).setText(DiscountParser.formatPrice(item.getPrice()));
        return view;
    }
}
