/*
 * Rebuilds the grid from scratch on every change to the image list, adding one square,
 * center-cropped thumbnail per image. A tap copies the current paths and opens the preview at that
 * thumbnail's position, and the answer comes back to the activity as request 2.
 */
package com.fenvolin.weishop.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elvevik.fenvolin.view.GridLayout;
import com.fenvolin.weishop.adapter.ImageItem;
import com.fenvolin.weishop.adapter.ImageListAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Shows the good's images as thumbnails in the grid; a tap previews them (PreviewActivity, result
 * 2 with the remaining "images").
 */
class ImageGridAdapter extends ImageListAdapter {

    private final PublishGoodActivity activity;
    private final GridLayout grid;

    ImageGridAdapter(PublishGoodActivity activity, Activity host, int maxCount, GridLayout grid) {
        super(maxCount);
        this.activity = activity;
        this.grid = grid;
    }

    @Override
    protected void onItemsChanged() {
        // Old thumbnails are dropped first, so the grid never keeps views for images that have
        // left the list.
        grid.removeAllViews();
        final ArrayList<ImageItem> items = getItems();
        // 72 dp in pixels; at density 2.0, each thumbnail is 144 pixels square.
        int size = (int) (72 * activity.getResources().getDisplayMetrics().density);
        for (int i = 0; i < items.size(); i++) {
            // A final copy gives each click listener its own position rather than the loop
            // variable.
            final int index = i;
            ImageView image = new ImageView(activity);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setLayoutParams(new ViewGroup.LayoutParams(size, size));
            String path = items.get(i).path;
            ImageLoader.getInstance().displayImage(path.startsWith("http") ? path : "file://" + path, image);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // items is the adapter's own list, so the paths are read at tap time.
                    String[] paths = new String[items.size()];
                    for (int k = 0; k < paths.length; k++) {
                        paths[k] = items.get(k).path;
                    }
                    Intent intent = new Intent(activity, PreviewActivity.class);
                    intent.putExtra("images", paths);
                    intent.putExtra("index", index);
                    activity.startActivityForResult(intent, 2);
                }
            });
            grid.addView(image);
        }
    }
}
