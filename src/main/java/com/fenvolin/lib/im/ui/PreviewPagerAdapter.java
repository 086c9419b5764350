/*
 * Builds one page per image path when the pager asks for it. Each PreviewImageView gets the path
 * as its tag, the shared click listener, its EXIF orientation and a downsampled bitmap.
 * destroyItem removes the page again.
 */
package com.fenvolin.lib.im.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.io.IOException;
import java.util.List;

/**
 * Pages of the image preview: one PreviewImageView a local image path, decoded at most about
 * 1024 pixels a side and turned as its EXIF orientation says.
 */
public class PreviewPagerAdapter extends PagerAdapter {
    /**
     * Upper bound for the decoded bitmap's longer side, reached by halving the image.
     */
    private static final int MAX_SIDE = 1024;

    private final Context context;
    private final View.OnClickListener listener;
    private final List<String> images;

    public PreviewPagerAdapter(Context context, View.OnClickListener listener, List<String> images) {
        this.context = context;
        this.listener = listener;
        this.images = images;
    }

    public List<String> getImages() {
        return images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The pages are the views themselves, so the object returned by instantiateItem is
        // compared by identity.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String path = images.get(position);
        PreviewImageView view = new PreviewImageView(context, null);
        view.setTag(path);
        view.setOnClickListener(listener);
        try {
            // A file with no orientation tag yields ORIENTATION_NORMAL, the default passed in.
            view.setOrientation(new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL));
        } catch (IOException e) {
            // no EXIF: shown as it is stored
        }
        view.setImageBitmap(decode(path));
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    private static Bitmap decode(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only reads the size into outWidth and outHeight, without allocating any
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // The sample doubles until the longer side divided by it is at most 1024; for 4000x3000
        // that is 4000, then 2000, then 1000, so sample 4. A failed bounds read leaves both sizes
        // at -1, so the sample stays 1.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        // BitmapFactory uses powers of two for inSampleSize, which the doubling above produces.
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
