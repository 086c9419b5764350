package com.elvevik.fenvolin.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.elvevik.fenvolin.image.ImageLoader;
import com.elvevik.fenvolin.jump.JumpHelper;
import com.elvevik.fenvolin.model.AdverInfo;
import com.elvevik.fenvolin.stats.EventTracker;

import java.util.List;

/**
 * The banner pages of an AdvertiseViewPager. With more than one advert the pages carry a copy of
 * the last advert first and a copy of the first advert last, so that the pager can wrap around
 * (AdvertiseViewPagerIndicator maps them back). Tapping an advert opens its link.
 */
public class BannerAdapter extends PagerAdapter {

    private final Context context;
    private final List<AdverInfo> advers;

    public BannerAdapter(Context context, ViewPager viewPager, List<AdverInfo> advers) {
        this.context = context;
        this.advers = advers;
    }

    private int size() {
        return advers == null ? 0 : advers.size();
    }

    @Override
    public int getCount() {
        return size() > 1 ? size() + 2 : size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int n = size();
        final AdverInfo adver = advers.get(n > 1 ? (position - 1 + n) % n : position);
        MMImgeView imageView = new MMImgeView(context);
        ImageLoader.load(imageView, adver.photoUrl);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.onEvent(context, "banner", adver.adId);
                JumpHelper.jumpByUrl(context, adver.linkUrl);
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
