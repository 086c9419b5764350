package com.elvevik.fenvolin.template.recycleview.base;

import android.view.View;

/** A long press on a row, handed to the adapter's long-click listener with the row's data position. */
class ItemLongClickListener implements View.OnLongClickListener {

    private final BaseQuickAdapter<?> adapter;
    private final BaseViewHolder holder;

    ItemLongClickListener(BaseQuickAdapter<?> adapter, BaseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        return adapter.mOnItemLongClickListener.onItemLongClick(v, holder.getLayoutPosition() - adapter.getHeaderViewCount());
    }
}
