package com.elvevik.fenvolin.template.recycleview.base;

import android.view.View;

/** Told which data row (position without the header) was tapped. */
public interface OnItemClickListener {

    void onItemClick(View view, int position);
}
