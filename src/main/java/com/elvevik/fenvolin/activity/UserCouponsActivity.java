/*
 * Shows the user's coupons on two swipeable pages, with an underline indicator and two tab labels.
 * finishActivity binds the views, builds the pager and picks the start page from the "position"
 * extra. Tapping a tab label moves the pager to that page, and the left title button closes the
 * screen. updateTabColors highlights the label for a given page.
 */
package com.elvevik.fenvolin.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.adapter.CouponPagerAdapter;
import com.elvevik.fenvolin.fragment.UserCouponsCanuseFragment;
import com.elvevik.fenvolin.fragment.UserCouponsUsedFragment;
import com.viewpagerindicator.UnderlinePageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的优惠券
 */
public class UserCouponsActivity extends BaseActivity implements View.OnClickListener {

    private ViewPager viewPager;
    private CouponPagerAdapter pagerAdapter;
    private UnderlinePageIndicator pageIndicator;
    private View emptyView;

    //可使用
    private UserCouponsCanuseFragment canUseFragment;
    //已使用
    private UserCouponsUsedFragment usedFragment;

    private TextView canUseTab;
    private TextView usedTab;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_coupons);
        finishActivity();
    }

    //绑定组件
    private void finishActivity() {
        viewPager = (ViewPager) findViewById(R.id.vp_order_list);
        pagerAdapter = new CouponPagerAdapter(getSupportFragmentManager());
        // The order of this list fixes the page indices: the tab click handlers rely on can-use
        // being page 0 and used being page 1.
        List<Fragment> fragments = new ArrayList<Fragment>();
        canUseFragment = new UserCouponsCanuseFragment();
        fragments.add(canUseFragment);

        usedFragment = new UserCouponsUsedFragment();
        fragments.add(usedFragment);
        pagerAdapter.setFragments(fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(pageChangeListener);
        pageIndicator = (UnderlinePageIndicator) findViewById(R.id.indicator);
        // With fading off, the underline stays drawn instead of fading out while the pager is
        // idle.
        pageIndicator.setFades(false);
        pageIndicator.setViewPager(viewPager);
        emptyView = findViewById(R.id.empty_view);

        canUseTab = (TextView) findViewById(R.id.tv_candeal);
        usedTab = (TextView) findViewById(R.id.tv_retrieved);
        canUseTab.setOnClickListener(this);
        usedTab.setOnClickListener(this);
        findViewById(R.id.tv_title_left).setOnClickListener(this);
        // Defaults to the first page when there is no intent or no extra. ViewPager clamps an
        // out-of-range value, but updateTabColors treats any nonzero value as the used page.
        int position = 0;
        if (getIntent() != null) {
            position = getIntent().getIntExtra("position", 0);
        }
        viewPager.setCurrentItem(position);


        updateTabColors(position);
    }

    //切换TAB的颜色函数
    void updateTabColors(int position) {
        // Only position 0 highlights the can-use tab, and every other value highlights the used
        // tab. The other label gets a half-transparent colour (alpha 0x80).
        if (position == 0) {
            canUseTab.setTextColor(getResources().getColor(R.color.main_color));
            usedTab.setTextColor(Color.parseColor("#80643805"));
        } else {
            canUseTab.setTextColor(Color.parseColor("#80643805"));
            usedTab.setTextColor(getResources().getColor(R.color.main_color));
        }
    }

    /**
     * Initialized as a field, so it already exists when onCreate registers it with the pager.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new PageChangeListener(this);

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left:
                finish();
                break;
            case R.id.tv_candeal:
                viewPager.setCurrentItem(0);
                break;
            case R.id.tv_retrieved:
                viewPager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }
}
