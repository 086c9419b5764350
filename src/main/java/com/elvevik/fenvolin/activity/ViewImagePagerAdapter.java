package com.elvevik.fenvolin.activity;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.elvevik.fenvolin.image.ImageLoader;
import com.elvevik.fenvolin.view.MMImgeView;
import com.elvevik.fenvolin.view.ViewImageViewPager;

import java.util.List;

/**
 * ViewImageActivity's pages, one image each. With more than one image the pages carry a copy of
 * the last image first and a copy of the first image last, so the pager can wrap around
 * (AdvertiseViewPagerIndicator maps them back). Tapping an image closes the screen.
 */
class ViewImagePagerAdapter extends PagerAdapter {

    private final Context context;
    private final Activity activity;
    private final List<String> imageUrls;

    ViewImagePagerAdapter(Context context, Activity activity, ViewImageViewPager viewPager, List<String> imageUrls) {
        this.context = context;
        this.activity = activity;
        this.imageUrls = imageUrls;
    }

    private int size() {
        return imageUrls == null ? 0 : imageUrls.size();
    }

    @Override
    public int getCount() {
        return size() > 1 ? size() + 2 : size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int n = size();
        MMImgeView imageView = new MMImgeView(context);
        ImageLoader.load(imageView, imageUrls.get(n > 1 ? (position - 1 + n) % n : position));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
