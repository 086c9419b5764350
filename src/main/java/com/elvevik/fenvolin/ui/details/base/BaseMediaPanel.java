/*
 * A video panel that stacks a full-size cover image beneath the default panel's views, loads the
 * given video URI into that image, and overrides start and pause without calling the default
 * versions.
 */
package com.elvevik.fenvolin.ui.details.base;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;

import com.elvevik.fenvolin.ui.common.view.ResizeDraweeView;
import com.jalnelix.android.lib.vdplayer.view.DefaultMediaPanel;

public class BaseMediaPanel extends DefaultMediaPanel {

    ResizeDraweeView coverView;

    public BaseMediaPanel(Context context) {
        super(context);

    }

    @Override
    protected void initialize(Context context) {
        super.initialize(context);
        coverView = new ResizeDraweeView(context);
        // Index 0 places the cover behind every child the default panel added.
        addView(coverView, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setVideoUri(Uri uri) {
        coverView.loadImage(uri == null ? null :uri.toString());
    }

    @Override
    public void start() {
        coverView.setVisibility(View.VISIBLE);
    }

    @Override
    public void pause() {
        // The cover is hidden on pause and shown again on start.
        coverView.setVisibility(View.GONE);
    }

}
