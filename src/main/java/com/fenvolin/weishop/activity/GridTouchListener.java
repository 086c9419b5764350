/*
 * Opens the image chooser when the add button is released, asking for no more images than the
 * nine-image grid still has room for.
 */
package com.fenvolin.weishop.activity;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.fenvolin.lib.im.ui.ChooseImageActivity;

/** The add-image button: picks up to the images still free of the nine (result 1, "images"). */
class GridTouchListener implements View.OnTouchListener {

    private final PublishGoodActivity activity;

    GridTouchListener(PublishGoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Room left out of nine: with 6 images, free is 3 and max_count is 3; with 9 images,
            // nothing opens.
            int free = 9 - activity.imageAdapter.getItems().size();
            if (free > 0) {
                Intent intent = new Intent(activity, ChooseImageActivity.class);
                intent.putExtra("max_count", free);
                activity.startActivityForResult(intent, 1);
            }
        }
        return true;
    }
}
