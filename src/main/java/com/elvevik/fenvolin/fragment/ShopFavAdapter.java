/*
 * Reads its rows straight from ShopFavFragment's favList, mode and selectedShops, so the fragment
 * owns all the state. After favList or mode changes, notifyDataSetChanged must run for the rows to
 * redraw. Each bound check box writes into selectedShops, keyed by shop id, and then reports the
 * change through updateRemoveButton.
 */
package com.elvevik.fenvolin.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.image.ImageLoader;
import com.elvevik.fenvolin.model.ShopFav;
import com.elvevik.fenvolin.view.MMImgeView;

/**
 * Rows of the favourite-shop list: logo and name, and in edit mode (mode != 0) a check box that
 * puts the shop into the fragment's selection.
 */
class ShopFavAdapter extends BaseAdapter {

    private final ShopFavFragment fragment;

    /** Set once a load returned an empty page: no more rows will come. */
    private boolean loadComplete = false;

    ShopFavAdapter(ShopFavFragment fragment) {
        this.fragment = fragment;
    }

    public void setLoadComplete(boolean loadComplete) {
        this.loadComplete = loadComplete;
    }

    @Override
    public int getCount() {
        return fragment.favList.size();
    }

    @Override
    public Object getItem(int position) {
        return fragment.favList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_fav, parent, false);
        }
        final ShopFav fav = fragment.favList.get(position);
        ((TextView) convertView.findViewById(R.id.shop_name)).setText(fav.getShopName());
        ImageLoader.loadImage((MMImgeView) convertView.findViewById(R.id.shop_logo), fav.getShopImgUrl());
        CheckBox check = (CheckBox) convertView.findViewById(R.id.check);
        // The old listener is detached before setChecked. Otherwise, restoring the state of a
        // recycled row would fire the previous row's listener and add or drop that row's shop.
        check.setOnCheckedChangeListener(null);
        check.setVisibility(fragment.mode == 0 ? View.GONE : View.VISIBLE);
        // The checked state comes from selectedShops, not from the view. A selection therefore
        // survives scrolling: a shop whose id is in the map shows checked in whatever row it lands
        // in.
        check.setChecked(fragment.selectedShops.containsKey(fav.getShopId()));
        check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking a shop again puts the same key again, so each shop is held at most
                // once.
                if (isChecked) {
                    fragment.selectedShops.put(fav.getShopId(), fav);
                } else {
                    fragment.selectedShops.remove(fav.getShopId());
                }
                // position and fav are captured per bind, so the callback always names the row
                // this box now belongs to.
                fragment.updateRemoveButton(position, isChecked, fav);
            }
        });
        return convertView;
    }
}
