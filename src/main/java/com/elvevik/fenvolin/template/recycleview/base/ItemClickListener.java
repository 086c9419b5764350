package com.elvevik.fenvolin.template.recycleview.base;

import android.view.View;

/** A tap on a row, handed to the adapter's item click listener with the row's data position. */
class ItemClickListener implements View.OnClickListener {

    private final BaseQuickAdapter<?> adapter;
    private final BaseViewHolder holder;

    ItemClickListener(BaseQuickAdapter<?> adapter, BaseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        adapter.mOnItemClickListener.onItemClick(v, holder.getLayoutPosition() - adapter.getHeaderViewCount());
    }
}
