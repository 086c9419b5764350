/*
 * Binds each TopicInfo to a reused or newly inflated item_feed_pic_detail_baby row. That layout is
 * reused here: its desc view takes the topic's name and its price view the photo count.
 */
package com.elvevik.fenvolin.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.model.TopicInfo;
import com.elvevik.fenvolin.template.ItemBinder;
import com.nostra13.universalimageloader.core.ImageLoader;

/** A row of the topic list: the topic's picture, name and how many photos it has. */
class BannerRefreshListener implements ItemBinder<TopicInfo> {
    private final FeedTopicListFragment fragment;

    BannerRefreshListener(FeedTopicListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public View getView(int template, TopicInfo topic, int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feed_pic_detail_baby, parent, false);
        ImageLoader.getInstance().displayImage(topic.imageUrl, (ImageView) view.findViewById(R.id.image));
        ((TextView) view.findViewById(R.id.desc)).setText(topic.name);
        ((TextView) view.findViewById(R.id.price)).setText(topic.photoCount + "张晒图");
        return view;
    }
}
