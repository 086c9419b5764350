package com.jalnelix.imagechooser.imageChooser.loader;

import android.app.Activity;
import android.widget.ImageView;

/**
 * Shows a local image file in a cell of the image grid.
 */
public interface ImageLoader {
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);
}
