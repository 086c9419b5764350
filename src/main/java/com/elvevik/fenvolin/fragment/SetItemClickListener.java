/*
 * Binds a FeedItem into an item_feed_pic_detail_baby row. It calls Universal Image Loader directly
 * instead of the package's Fresco-backed ImageLoader.
 */
package com.elvevik.fenvolin.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.model.FeedItem;
import com.elvevik.fenvolin.template.ItemBinder;
import com.nostra13.universalimageloader.core.ImageLoader;

/** A row of the posts under a tag: the photo and its text (a tap opens the post). */
class SetItemClickListener implements ItemBinder<FeedItem> {
    private final FeedSetFragment fragment;

    SetItemClickListener(FeedSetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public View getView(int template, FeedItem item, int position, View convertView, ViewGroup parent) {
        // The view handed in is reused as is; only a null convertView inflates a new row.
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feed_pic_detail_baby, parent, false);
        // When imageInfo is missing, a null url goes to displayImage, so no field of a null object
        // is read.
        ImageLoader.getInstance().displayImage(item.imageInfo != null ? item.imageInfo.url : null,
                (ImageView) view.findViewById(R.id.image));
        ((TextView) view.findViewById(R.id.desc)).setText(item.description);
        ((TextView) view.findViewById(R.id.price)).setText(item.userName);
        return view;
    }
}
