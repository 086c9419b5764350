/*
 * Shows a full-screen, swipeable gallery of the image URLs passed in the launching intent, with a
 * page indicator linked to the pager in both directions. onCreate reads the list under "image_url"
 * and a start position under "current_item". It closes at once when the list is null or empty.
 * Otherwise it installs the adapter through setAdapter, which also switches between the pager and
 * the empty view. Opening and closing both use the right-hand slide animations.
 */
package com.elvevik.fenvolin.activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager.LayoutParams;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.view.AdvertiseViewPagerIndicator;
import com.elvevik.fenvolin.view.ViewImageViewPager;

import java.util.List;

public class ViewImageActivity extends BaseActivity {

    private ViewImageViewPager viewPager;
    private AdvertiseViewPagerIndicator indicator;
    private List<String> imageUrls;
    private int startIndex = 0;
    private View emptyView;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_right);
        getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_view_image);
        emptyView = findViewById(R.id.empty_view);

        viewPager = (ViewImageViewPager) findViewById(R.id.view_pager);
        viewPager.requestDisallowInterceptTouchEvent(false);
           
        indicator = (AdvertiseViewPagerIndicator) findViewById(R.id.indicator);
        indicator.setViewPager(viewPager);
        // The indicator follows the pager through setViewPager, and the pager reports back to the
        // indicator through its linker.
        viewPager.setPagerLinker(indicator);
        
        if (getIntent() != null) {
            imageUrls = getIntent().getStringArrayListExtra("image_url");
            // The stored start is the passed index plus one, so current_item 2 gives 3. A missing
            // extra gives 1, the same item setAdapter already selects.
            startIndex = getIntent().getIntExtra("current_item", 0) + 1;
        }
        if (imageUrls == null || imageUrls.size() == 0) {
            this.finish();
        } else {
            if (imageUrls.size() == 1) {
                indicator.setVisibility(View.GONE);
            }
            setAdapter(new ViewImagePagerAdapter(this, this, viewPager, imageUrls));
            if (startIndex != 0) {
                viewPager.setCurrentItem(startIndex);
            }
        }
    }
    
    private void setContentVisible(boolean visible){
        if (visible){
            viewPager.setVisibility(View.VISIBLE);
            indicator.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            viewPager.setVisibility(View.INVISIBLE);
            indicator.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    public void setAdapter(ViewImagePagerAdapter adapter) {
        viewPager.setAdapter(adapter);
        // Selects item 1 whenever an adapter is set; onCreate then moves to startIndex.
        viewPager.setCurrentItem(1);
        // A null adapter or one with zero pages shows the empty view instead of the pager and
        // indicator.
        if (adapter != null && adapter.getCount() > 0){
            setContentVisible(true);
        } else {
            setContentVisible(false);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish() so the exit plays the slide-out animation, with no enter
        // animation (0) for the screen underneath.
        overridePendingTransition(0, R.anim.out_to_right);
    }

}
