package com.elvevik.fenvolin.adapter;

import android.content.Context;

/** The adapter a page gives its WaterfallStreamView, for its column count. */
public class GridWallAdapter2 extends GridWallAdapter {

    public GridWallAdapter2(Context context, int columnCount) {
        super(context, columnCount);
    }
}
