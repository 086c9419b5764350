/*
 * Media panel for the player that shows a full-size image instead of video: the URI passed as a
 * video is loaded as a picture, start shows it and pause hides it.
 */
package com.jalnelix.android.lib.richtext.view;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;

import com.jalnelix.android.lib.vdplayer.view.DefaultMediaPanel;
import com.qualator.wdimage.imagelib.view.WdImageView;

public class BaseMediaPanel extends DefaultMediaPanel {

    WdImageView imageView;

    public BaseMediaPanel(Context context) {
        super(context);
    }

    @Override
    protected void initialize(Context context) {
        super.initialize(context);
        imageView = new WdImageView(context);
        // Index 0 places the image first among the panel's children, so it draws beneath any views
        // added by the parent panel's initialize.
        addView(imageView, 0, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setVideoUri(Uri uri) {
        // A null URI reaches the image view as null rather than failing on toString.
        imageView.load(uri == null ? null : uri.toString());
    }

    @Override
    public void start() {
        imageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void pause() {
        imageView.setVisibility(View.GONE);
    }


}
