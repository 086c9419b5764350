package com.elvevik.fenvolin.template.recycleview.base;

import android.view.View;

/** Told which data row (position without the header) was long-pressed. */
public interface OnItemLongClickListener {

    boolean onItemLongClick(View view, int position);
}
