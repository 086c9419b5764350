package com.elvevik.fenvolin.view;

import android.view.View;

/**
 * The view a FixedScrollView pins below its top (offset by getTopOffset()), and whether the
 * scroll view may take a gesture from it.
 */
public interface StickyHeader {

    View getStickyView();

    int getTopOffset();

    boolean canIntercept();
}
