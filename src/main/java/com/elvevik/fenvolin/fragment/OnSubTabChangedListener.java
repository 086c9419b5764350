package com.elvevik.fenvolin.fragment;

import com.elvevik.fenvolin.adapter.SubTabItem;

/** A tab's page that loads again when its tab's order changes. */
public interface OnSubTabChangedListener {

    void onSubTabChanged(SubTabItem subTabItem);
}
