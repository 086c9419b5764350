/*
 * Shows a shop's product search results for a keyword in ShopProductTabFragmentBySearch. The
 * fragment is built from the "params" extras and the keyword. onNewIntent rebuilds the fragment
 * from the new intent, so a fresh search replaces the current results in place. The title view
 * shows the keyword and gets a ShopSearchClickListener. openSearchKeywords opens
 * SearchKeywordsActivity with the same params, this class's name as "target" and the current
 * keyword.
 */
package com.elvevik.fenvolin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.fragment.PagerTabFragment;
import com.elvevik.fenvolin.fragment.ShopProductTabFragmentBySearch;
import com.elvevik.fenvolin.util.TouchUtil;

/**
 * Extras must hold a "params" bundle, which is read without a null check, plus "keyword".
 */
public class ShopProductBySearchActivity extends BaseActivity {

    private Fragment currentFragment;
    private View tabContainer;
    private TextView titleView;
    private String keywords;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_search);

        findViewById(R.id.btn_back).setOnClickListener(backListener);

        titleView = (TextView) findViewById(R.id.tv_confirm);
        titleView.setOnClickListener(new ShopSearchClickListener(this));

        tabContainer = findViewById(R.id.frame_container);

        loadFragment(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent has to come first: openSearchKeywords later reads "params" from getIntent(),
        // which would otherwise still return the old search.
        setIntent(intent);
        this.loadFragment(intent);
    }

    /**
     * Copies shop_type, shopID, refer and category from params, and passes "keyword" to the
     * fragment as "keywords". A missing shop_type becomes 0. Each call replaces the fragment
     * tagged "fragment" and updates the title.
     */
    private void loadFragment(Intent intent) {
        Bundle args = intent.getExtras();

        Bundle params = args.getBundle("params");

        currentFragment = new ShopProductTabFragmentBySearch();
        Bundle arguments =new Bundle();
        arguments.putInt("shop_type", params.getInt("shop_type"));
        arguments.putString("shopID", params.getString("shopID"));
        arguments.putString("refer",params.getString("refer"));
        arguments.putString("category", params.getString("category"));
        keywords = args.getString("keyword");
        arguments.putString("keywords", keywords);
        currentFragment.setArguments(arguments);

        getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, currentFragment, "fragment").commit();

        titleView.setText(keywords);
    }

    public boolean handleTouchEvent(final MotionEvent ev) {
        final float x = ev.getX();
        final float y = ev.getY();
        // Touches are forwarded only when the current fragment is a PagerTabFragment and the point
        // lies inside the fragment container; otherwise this returns false.
        if(currentFragment instanceof PagerTabFragment && TouchUtil.isInView(tabContainer, x, y))  {
            return ((PagerTabFragment)currentFragment).handleTouch(x, y);
        }
        return false;
    }

    final void openSearchKeywords() {
        Intent intent = new Intent(this, SearchKeywordsActivity.class);

        // Reads params from the current intent, which onNewIntent keeps up to date, so the keyword
        // screen gets the same shop filters.
        Bundle params = getIntent().getExtras().getBundle("params");
        intent.putExtra("params", params);
        intent.putExtra("target", ShopProductBySearchActivity.class.getName());
        intent.putExtra("keyword", keywords);

        this.startActivity(intent);
    }
}
