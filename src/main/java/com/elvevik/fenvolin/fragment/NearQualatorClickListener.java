/*
 * Fills a row of a nearby shop from the search-shop layout, reusing a recycled row when given one.
 */
package com.elvevik.fenvolin.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.image.ImageLoader;
import com.elvevik.fenvolin.model.ShopInfo;
import com.elvevik.fenvolin.template.ItemBinder;
import com.elvevik.fenvolin.view.MMImgeView;

/** A nearby shop's row: logo and name. */
class NearQualatorClickListener implements ItemBinder<ShopInfo> {

    private final NearQualatorFragment2 fragment;

    NearQualatorClickListener(NearQualatorFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public View getView(int template, ShopInfo item, int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its views and only has the logo and name replaced.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_shop, parent, false);
        }
        // The cast needs the layout's shop_logo to be an MMImgeView; the app's loader fetches the
        // logo address into it.
        ImageLoader.loadImage((MMImgeView) convertView.findViewById(R.id.shop_logo), item.logoUrl);
        ((TextView) convertView.findViewById(R.id.shop_name)).setText(item.shopName);
        return convertView;
    }
}
