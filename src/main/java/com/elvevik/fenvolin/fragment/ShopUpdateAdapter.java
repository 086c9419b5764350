/*
 * Serves ShopUpdateFragment's updates list as rows and reads that list on each call instead of
 * holding a copy. The count and the rows therefore match whatever the fragment holds when the list
 * view asks. After updates changes, notifyDataSetChanged must run for the list to redraw.
 */
package com.elvevik.fenvolin.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.image.ImageLoader;
import com.elvevik.fenvolin.model.ShopUpdate;
import com.elvevik.fenvolin.view.MMImgeView;

/** Rows of the shop-update feed: the shop's logo and name and what it has put up. */
class ShopUpdateAdapter extends BaseAdapter {

    private final ShopUpdateFragment fragment;

    /** Set once a load returned an empty page: no more rows will come. */
    private boolean loadComplete = false;

    ShopUpdateAdapter(ShopUpdateFragment fragment) {
        this.fragment = fragment;
    }

    public void setLoadComplete(boolean loadComplete) {
        this.loadComplete = loadComplete;
    }

    @Override
    public int getCount() {
        return fragment.updates.size();
    }

    @Override
    public Object getItem(int position) {
        return fragment.updates.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, and hasStableIds keeps BaseAdapter's default of false.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_update, parent, false);
        }
        // The logo, name and description are all set on each bind, so a recycled row never keeps
        // another shop's update. An empty shop image url clears the logo.
        ShopUpdate update = fragment.updates.get(position);
        ImageLoader.loadImage((MMImgeView) convertView.findViewById(R.id.shop_logo), update.getShopImgUrl());
        ((TextView) convertView.findViewById(R.id.shop_name)).setText(update.getShopName());
        ((TextView) convertView.findViewById(R.id.update_description)).setText(update.getDescription());
        return convertView;
    }
}
