package com.fenvolin.lib.im.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on a picker cell: the camera cell takes a photo, an image is returned at once in mode 0
 * and opens the preview at it in mode 1.
 */
class ImageItemClickListener implements AdapterView.OnItemClickListener {
    private final ChooseImageActivity activity;

    ImageItemClickListener(ChooseImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ImageItem item = (ImageItem) activity.imageAdapter.getItem(position);
        if (item.type == 1) {
            activity.openCamera();
        } else if (activity.mode == 0) {
            activity.onItemClick(view, position);
        } else {
            activity.previewImages(position);
        }
    }
}
