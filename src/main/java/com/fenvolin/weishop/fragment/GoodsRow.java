/*
 * One static binder that fills a goods row, used by several goods adapters and binders so their
 * rows look alike.
 */
package com.fenvolin.weishop.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.util.PriceFormatter;
import com.fenvolin.weishop.model.GoodsItem;
import com.nostra13.universalimageloader.core.ImageLoader;

/** The row of a good in the weishop lists (weishop_goods_item): image, title, price, stock. */
class GoodsRow {

    static View bind(Context context, GoodsItem item, View convertView, ViewGroup parent) {
        // Inflates only when no recycled view is given; all four fields are set on each call, so a
        // recycled row keeps nothing of its previous good.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.weishop_goods_item, parent, false);
        // ImageLoader loads the picture asynchronously into the row's image view.
        ImageLoader.getInstance().displayImage(item.getImageUrl(), (ImageView) view.findViewById(R.id.goods_image));
        ((TextView) view.findViewById(R.id.goods_title)).setText(item.getTitle());
        ((TextView) view.findViewById(R.id.goods_price)).setText("¥" + PriceFormatter.format(item.getPrice()));
        ((TextView) view.findViewById(R.id.goods_stock)).setText("库存 " + item.getStock());
        // The same view that came in is returned when one was given, as the list expects for
        // recycling.
        return view;
    }
}
