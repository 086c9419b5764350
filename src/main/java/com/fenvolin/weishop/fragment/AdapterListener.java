/*
 * Binds a promoted good to its list row on the CPC goods screen by handing the work to GoodsRow,
 * the binder the other goods lists share.
 */
package com.fenvolin.weishop.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.elvevik.fenvolin.template.ItemBinder;
import com.fenvolin.weishop.model.GoodsItem;

/** The row of one promoted good (image, title, price, stock). */
class AdapterListener implements ItemBinder<GoodsItem> {

    private final CPCGoodsFragment fragment;

    AdapterListener(CPCGoodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public View getView(int template, GoodsItem item, int position, View convertView, ViewGroup parent) {
        // The fragment's activity supplies the inflater context, so binding needs the fragment to
        // be attached.
        return GoodsRow.bind(fragment.getActivity(), item, convertView, parent);
    }
}
