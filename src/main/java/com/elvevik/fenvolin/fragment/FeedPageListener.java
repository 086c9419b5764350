/*
 * Fills a topic or brand feed cell from a FeedItem using the picker's item_feed_pic_detail_baby
 * layout. It loads the photo and shows the post text in desc and the author name in the price
 * view.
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

/** A post of a topic or brand feed: the photo, its text and its author (a tap opens the post list). */
class FeedPageListener implements ItemBinder<FeedItem> {
    private final FeedTBFragment fragment;

    FeedPageListener(FeedTBFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public View getView(int template, FeedItem item, int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feed_pic_detail_baby, parent, false);
        // A post without imageInfo passes a null address to the loader instead of throwing on
        // imageInfo.url.
        ImageLoader.getInstance().displayImage(item.imageInfo != null ? item.imageInfo.url : null,
                (ImageView) view.findViewById(R.id.image));
        ((TextView) view.findViewById(R.id.desc)).setText(item.description);
        ((TextView) view.findViewById(R.id.price)).setText(item.userName);
        return view;
    }
}
