/*
 * Hosts two pages in a ViewPager: an update list at position 0 and a favourites list at position
 * 1, with an underline indicator and two text tabs that switch pages on click. The starting page
 * comes from the "position" extra, and the tab colours are set to match it. The favourites
 * fragment reports back through two callbacks: mode changes hide or show the title bar, and count
 * changes show the filter button only on page 1 with a non-empty list. While the fragment is in
 * mode 1, the back key returns it to mode 0 instead of closing the screen.
 */
package com.elvevik.fenvolin.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.elvevik.fenvolin.fragment.ShopFavCountListener;
import com.elvevik.fenvolin.fragment.ShopFavDataListener;
import com.elvevik.fenvolin.fragment.ShopFavFragment;
import com.elvevik.fenvolin.fragment.ShopUpdateFragment;
import com.viewpagerindicator.UnderlinePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class ShopUFActivity extends BaseActivity implements View.OnClickListener, ShopFavDataListener,
    ShopFavCountListener {
  private UnderlinePageIndicator indicator;
  private ViewPager viewPager;
  private com.elvevik.fenvolin.adapter.CouponPagerAdapter pagerAdapter;
  private ShopUpdateFragment updateFragment;
  ShopFavFragment favFragment;
  private View titleBarLayout;
  private TextView updateTab;
  private TextView favTab;
  View filterView;

  private ViewPager.OnPageChangeListener pageListener = new ImStateListener(this);

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(2130903092);
    initViews();
  }

  private void initViews() {
    viewPager = (ViewPager) findViewById(2131558637);
    pagerAdapter = new com.elvevik.fenvolin.adapter.CouponPagerAdapter(getSupportFragmentManager());
    List<Fragment> list = new ArrayList<Fragment>();
    updateFragment = new ShopUpdateFragment();
    list.add(updateFragment);
    favFragment = new ShopFavFragment();
    favFragment.setCountListener(this);
    favFragment.setDataListener(this);
    list.add(favFragment);
    pagerAdapter.setFragments(list);
    viewPager.setAdapter(pagerAdapter);
    viewPager.addOnPageChangeListener(pageListener);

    indicator = (UnderlinePageIndicator) findViewById(2131558476);
    indicator.setFades(false);
    indicator.setViewPager(viewPager);

    filterView = findViewById(2131558591);
    filterView.setOnClickListener(this);

    titleBarLayout = findViewById(2131558527);
    updateTab = (TextView) findViewById(2131558635);
    favTab = (TextView) findViewById(2131558636);
    updateTab.setOnClickListener(this);
    favTab.setOnClickListener(this);
    findViewById(2131558528).setOnClickListener(this);
    // 1 is kept only when getIntent returns null; otherwise a missing extra gives page 0.
    int position = 1;
    if(getIntent() != null){
      position = getIntent().getIntExtra("position", 0);
    }
    viewPager.setCurrentItem(position);
    updateTabColors(position);
  }

  /**
   * type is a page index. 0 highlights the update tab and hides the filter button; any other value
   * highlights the favourites tab. The unselected tab gets a fixed translucent colour.
   */
  final void updateTabColors(int type) {
    if (type == 0) {
      updateTab.setTextColor(getResources().getColor(2131492924));
      favTab.setTextColor(Color.parseColor("#80643805"));
      filterView.setVisibility(View.INVISIBLE);
    } else {
      updateTab.setTextColor(Color.parseColor("#80643805"));
      favTab.setTextColor(getResources().getColor(2131492924));
    }
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case 2131558635:
        viewPager.setCurrentItem(0);
        break;
      case 2131558636:
        viewPager.setCurrentItem(1);
        break;
      case 2131558528:
        finish();
        break;
      case 2131558591:
        showFavFilter();
        break;
    }
  }

  private void showFavFilter(){
    // Puts the favourites fragment in mode 1; when the fragment reports mode 1 through
    // onModeChanged, the title bar is hidden, and onBackPressed returns the fragment to mode 0.
    favFragment.setMode(1);
  }

  @Override
  public void onModeChanged(int status) {
    switch (status) {
      case 0:
        titleBarLayout.setVisibility(View.VISIBLE);
        break;
      case 1:
        titleBarLayout.setVisibility(View.GONE);
        break;
    }
  }

  @Override
  public void onCountChanged() {
    // Example: on page 0 the filter stays hidden even with 5 favourites; on page 1 it appears once
    // getTotalCount is above 0.
    if(viewPager.getCurrentItem() == 1 && favFragment.getTotalCount() > 0){
      filterView.setVisibility(View.VISIBLE);
    }else {
      filterView.setVisibility(View.GONE);
    }
  }

  @Override
  public void onBackPressed() {
    if(favFragment.getMode() == 1){
      favFragment.setMode(0);
    }else {
      super.onBackPressed();
    }
  }
}
