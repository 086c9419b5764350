package com.elvevik.fenvolin.activity;

import android.os.Bundle;
import android.view.View;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.fragment.TrendTabFragment;
import com.elvevik.fenvolin.view.AdvertiseViewPager;
import com.elvevik.fenvolin.view.BannerAdapter;

import java.util.List;

/**
 * The trend tabs of a domain (the "category_dominname" extra; "selectedId" names the tab to open
 * on): a TrendTabFragment under a header of adverts, which the tabs' first answer fills.
 */
public class TrendTabPagerActivity extends BaseActivity {

    private AdvertiseViewPager header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trend_tab_pager);
        header = (AdvertiseViewPager) findViewById(R.id.trend_header);
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            args.putString("category_dominname", getIntent().getStringExtra("category_dominname"));
            args.putString("selectedId", getIntent().getStringExtra("selectedId"));
            TrendTabFragment fragment = new TrendTabFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.trend_tab_container, fragment, "fragment").commit();
        }
    }

    /** Shows the adverts in the header (hidden without any); autoPlay starts their scrolling. */
    public void updateHeader(List headerData, boolean autoPlay) {
        boolean show = headerData != null && headerData.size() > 0;
        header.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            header.setData(new BannerAdapter(this, header.getViewPager(), headerData));
            if (autoPlay) {
                header.startAutoPlay();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        header.stopAutoPlay();
    }
}
