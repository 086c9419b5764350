/*
 * Pages through a list of image paths or URLs for full-screen preview, loading each page with
 * Universal Image Loader. Every page shares one click listener, and removeItem drops an entry from
 * the list and makes the pager rebuild all its pages.
 */
package com.elvevik.fenvolin.activity.common;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/** Full-screen pages of the picked images; a page can be removed. */
class PreviewAdapter extends PagerAdapter {

    private final Context context;
    private final View.OnClickListener clickListener;
    private final List<String> images;

    PreviewAdapter(Context context, View.OnClickListener clickListener, List<String> images) {
        this.context = context;
        this.clickListener = clickListener;
        this.images = images;
    }

    /**
     * Returns the adapter's own list rather than a copy, so it reflects every removal.
     */
    List<String> getImages() {
        return images;
    }

    void removeItem(int index) {
        images.remove(index);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager discard and recreate every page after
        // notifyDataSetChanged, so a removed page does not linger and the pages after it shift
        // down.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView view = new ImageView(context);
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        view.setOnClickListener(clickListener);
        String url = images.get(position);
        ImageLoader.getInstance().displayImage(url.contains("://") ? url : "file://" + url, view);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
