/*
 * Binds a selectable good to its row on the CPC goods picker through GoodsRow, the row binder the
 * goods lists share.
 */
package com.fenvolin.weishop.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.elvevik.fenvolin.template.ItemBinder;
import com.fenvolin.weishop.model.GoodsItem;

/** The row of one good to choose: image, title and price. */
class GoodsItemListener implements ItemBinder<GoodsItem> {

    private final SetCPCGoodsFragment fragment;

    GoodsItemListener(SetCPCGoodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public View getView(int template, GoodsItem item, int position, View convertView, ViewGroup parent) {
        // Uses the fragment's activity as context, so binding needs the fragment to be attached.
        return GoodsRow.bind(fragment.getActivity(), item, convertView, parent);
    }
}
