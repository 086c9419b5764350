/*
 * Gives a view pager one full-size image view per path, each filled by the image loader. The
 * preview deletes a page by removing its path from the list it shares with this adapter.
 */
package com.fenvolin.weishop.activity;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/** The full-screen pages of the previewed images (local paths or urls). */
class PreviewImageAdapter extends PagerAdapter {

    private final Context context;
    private final PreviewActivity activity;
    private final List<String> images;

    PreviewImageAdapter(Context context, PreviewActivity activity, List<String> images) {
        this.context = context;
        this.activity = activity;
        this.images = images;
    }

    /**
     * Edits the very list passed to the constructor, so getImages and the caller see the removal;
     * an index outside the list throws.
     */
    void removeItem(int index) {
        images.remove(index);
        notifyDataSetChanged();
    }

    List<String> getImages() {
        return images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page counts as changed, so after removeItem the pager rebuilds its pages instead
        // of keeping one that shows a deleted image.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is its own image view, as returned by instantiateItem.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = new ImageView(context);
        String path = images.get(position);
        ImageLoader.getInstance().displayImage(path.startsWith("http") ? path : "file://" + path, image);
        container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
