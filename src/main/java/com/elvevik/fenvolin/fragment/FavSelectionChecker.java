package com.elvevik.fenvolin.fragment;

import android.content.Context;

import com.elvevik.fenvolin.operation.OnDataLoadListener;
import com.elvevik.fenvolin.operation.SelectionChecker;

/** A favourite may be deleted while its list is listed: not once the page is finishing. */
class FavSelectionChecker implements SelectionChecker {

    private final ClusterTabFragment fragment;
    private final OnDataLoadListener listener;

    FavSelectionChecker(ClusterTabFragment fragment, Context context, OnDataLoadListener listener) {
        this.fragment = fragment;
        this.listener = listener;
    }

    @Override
    public boolean canDelete(Object item) {
        return item != null && fragment.adapter != null && !listener.isFinishing();
    }
}
