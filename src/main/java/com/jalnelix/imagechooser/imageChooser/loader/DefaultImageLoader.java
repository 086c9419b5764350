/*
 * Loads a local image at a reduced size. It reads only the file's bounds, doubles a sample size
 * while the image would still cover the requested cell, then decodes with that sample and shows
 * the bitmap.
 */
package com.jalnelix.imagechooser.imageChooser.loader;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

/**
 * Decodes the file down-sampled to about the cell size.
 */
public class DefaultImageLoader implements ImageLoader {
    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The bounds-only pass fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Example: a 4000x3000 photo in a 360x360 cell reaches sample 8 (500x375), since 16 would
        // give 250, below 360. A width or height of 0 keeps sample 1.
        while (width > 0 && height > 0 && options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // An unreadable file decodes to null, which leaves the cell without an image.
        imageView.setImageBitmap(bitmap);
    }
}
