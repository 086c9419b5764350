package com.elvevik.fenvolin.fragment;

import android.view.View;

import com.elvevik.fenvolin.R;

/**
 * A tap on the price tab's sort area turns its order ("asc" ↔ "desc", kept in the view's
 * sort_order tag) and hands the new order to the tab page.
 */
class SortClickListener implements View.OnClickListener {

    private final ShopProductTabFragmentByCategory fragment;

    SortClickListener(ShopProductTabFragmentByCategory fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        int index = (Integer) v.getTag(R.id.click_index);
        String order = "asc".equals(v.getTag(R.id.sort_order)) ? "desc" : "asc";
        v.setTag(R.id.sort_order, order);
        fragment.updateSortState(index, order);
    }
}
