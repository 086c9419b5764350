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

    /**
     * @param advers the adverts: AdverInfo (the REST ad/ answer) or the gateway's banner items
     *               (BannerData.BannerItem: picture, link, title)
     */
    public BannerAdapter(Context context, ViewPager viewPager, List<?> advers) {
        this.context = context;
        this.advers = toAdvers(advers);
    }

    private static List<AdverInfo> toAdvers(List<?> items) {
        if (items == null) {
            return null;
        }
        List<AdverInfo> advers = new java.util.ArrayList<AdverInfo>(items.size());
        for (Object item : items) {
            if (item instanceof com.jalnelix.vap.api.vgate.model.BannerData.BannerItem) {
                com.jalnelix.vap.api.vgate.model.BannerData.BannerItem banner =
                        (com.jalnelix.vap.api.vgate.model.BannerData.BannerItem) item;
                AdverInfo adver = new AdverInfo();
                adver.photoUrl = banner.getImgUrl();
                adver.linkUrl = banner.getUrl();
                adver.name = banner.getTitle();
                advers.add(adver);
            } else {
                advers.add((AdverInfo) item);
            }
        }
        return advers;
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
