/*
 * Holds the goods of one list and renders each entry through GoodsRow. addGoods appends, clear
 * empties and removeGood drops by id; each change calls notifyDataSetChanged so the list redraws.
 */
package com.fenvolin.weishop.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.fenvolin.weishop.model.GoodsItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** The goods of one goods-manage tab; a deleted good is taken out by its id. */
class GoodListAdapter extends BaseAdapter {

    private final WeiShopGoodListFragment fragment;
    private final List<GoodsItem> goods = new ArrayList<GoodsItem>();

    GoodListAdapter(WeiShopGoodListFragment fragment) {
        this.fragment = fragment;
    }

    void addGoods(List<GoodsItem> list) {
        // Appends without checking ids, so adding the same page twice shows its goods twice.
        goods.addAll(list);
        notifyDataSetChanged();
    }

    void clear() {
        goods.clear();
        notifyDataSetChanged();
    }

    void removeGood(String id) {
        // Removes every entry whose id matches, not just the first; getId must not return null, or
        // equals throws.
        for (Iterator<GoodsItem> it = goods.iterator(); it.hasNext();) {
            if (it.next().getId().equals(id)) {
                it.remove();
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return goods.size();
    }

    @Override
    public Object getItem(int position) {
        return goods.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift after a removal.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return GoodsRow.bind(fragment.getActivity(), goods.get(position), convertView, parent);
    }
}
