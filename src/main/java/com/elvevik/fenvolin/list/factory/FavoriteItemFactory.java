package com.elvevik.fenvolin.list.factory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.image.ImageLoader;
import com.elvevik.fenvolin.request.FavCluster;
import com.elvevik.fenvolin.template.ItemBinder;
import com.elvevik.fenvolin.view.MMImgeView;

/** A favourite cluster's row: its cover, title and how many products it holds. */
public class FavoriteItemFactory implements ItemBinder<FavCluster> {

    @Override
    public View getView(int template, FavCluster item, int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_favorite_cluster, parent, false);
        }
        ImageLoader.loadImage((MMImgeView) convertView.findViewById(R.id.cluster_image), item.imageUrl);
        ((TextView) convertView.findViewById(R.id.cluster_title)).setText(item.title);
        ((TextView) convertView.findViewById(R.id.cluster_count)).setText(item.count + "件宝贝");
        return convertView;
    }
}
