package com.elvevik.fenvolin.adapter;

import android.content.Context;

import com.elvevik.fenvolin.view.GridWallNew;

/** The adapter a WaterfallStreamView starts with: as many columns as its grid has. */
public class WaterfallAdapter extends GridWallAdapter {

    public WaterfallAdapter(Context context, GridWallNew gridWall) {
        super(context, gridWall.getColumnCount());
    }
}
