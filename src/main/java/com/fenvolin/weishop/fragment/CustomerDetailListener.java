/*
 * Binds one good of a customer's detail list to a goods cell, showing only its image and title.
 */
package com.fenvolin.weishop.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.template.ItemBinder;
import com.fenvolin.weishop.api.BabyItem;
import com.nostra13.universalimageloader.core.ImageLoader;

/** The cell of one good of a customer: image and title. */
class CustomerDetailListener implements ItemBinder<BabyItem> {

    private final CustomerDetailFragment fragment;

    CustomerDetailListener(CustomerDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public View getView(int template, BabyItem item, int position, View convertView, ViewGroup parent) {
        // Shares the weishop_goods_item layout with GoodsRow but fills only the image and the
        // title; a new cell is inflated without attaching.
        View view = convertView != null ? convertView
                : LayoutInflater.from(fragment.getActivity()).inflate(R.layout.weishop_goods_item, parent, false);
        // ImageLoader loads the picture asynchronously into the cell's image view; an empty
        // imageUrl from the parser is passed on as it is.
        ImageLoader.getInstance().displayImage(item.imageUrl, (ImageView) view.findViewById(R.id.goods_image));
        ((TextView) view.findViewById(R.id.goods_title)).setText(item.title);
        return view;
    }
}
