package com.elvevik.fenvolin.fragment;

import android.view.ViewGroup;
import android.widget.ScrollView;

/** Gives the pocket's tab pages the scroll view's height, so the tabs fill a screen under the header. */
class MeasureListener implements com.elvevik.fenvolin.view.MeasureListener {

    private final MyFenvolinFragment fragment;

    MeasureListener(MyFenvolinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollSizeChanged(ScrollView scrollView, int wSpecSize, int hSpecSize) {
        ViewGroup.LayoutParams params = fragment.tabHost.getLayoutParams();
        if (hSpecSize > 0 && params.height != hSpecSize) {
            params.height = hSpecSize;
            fragment.tabHost.setLayoutParams(params);
        }
    }
}
