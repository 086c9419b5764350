/*
 * Hosts a pager with up to two tabs: a theme list and a haowu page. initView reads server config
 * to decide which tabs appear; by default the theme tab shows and the haowu tab does not. onCreate
 * registers a local-broadcast receiver for the tab-switch action, and onDestroy unregisters it.
 * Only when both tabs show does the code wire the underline indicator and the page listener that
 * keeps the tab colours in step. A badge on the haowu tab stays visible until markHaowuTipShown
 * records in preferences that it has been seen.
 */
package com.elvevik.fenvolin.fragment;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.activity.MainActivity;
import com.elvevik.fenvolin.adapter.CouponPagerAdapter;
import com.elvevik.fenvolin.model.AppConfig;
import com.elvevik.fenvolin.util.AppConfigUtils;
import com.elvevik.fenvolin.util.PrefUtil;
import com.elvevik.fenvolin.view.CustomUnderlinePageIndicator;
import com.fenvolin.lib.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class ThemeAndHaowuFragment extends BaseKeepAliveFragment implements RefreshCallback {

    ViewPager viewPager;
    private ThemeListFragment themeFragment;
    private HaowuFragment haowuFragment;
    private TextView themeTab;
    private TextView haowuTab;
    private CustomUnderlinePageIndicator indicator;
    private CouponPagerAdapter pagerAdapter;

    private ThemeTabSwitchReceiver switchThemeReceiver;

    private TextView haowuBadge;
    /**
     * Mirrors the "has_show_haowu_itme" preference; initViews loads it before deciding whether the
     * badge shows.
     */
    private boolean hasShownHaowuTip;

    //是否显示主题、好物标签，由服务端配置控制
    int showTheme = 1;
    int showHaowu = 0;

    static {
        // 从不执行，只保留对 Predicate 类的引用
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public ThemeAndHaowuFragment(){
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered once the fragment has its activity (the constructor has none).
        registerSwitchReceiver();
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.theme_and_haowu,null);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        AppConfig config = AppConfigUtils.getConfig(getActivity());
        // If the config or its tab section is null, the field defaults stay in force.
        if(config != null && null != config.kShowThemeAndHaowu){
            showTheme = config.kShowThemeAndHaowu.theme;
            showHaowu = config.kShowThemeAndHaowu.haowu;
        }
        initViews(view);
    }

    private void initViews(View view){
        hasShownHaowuTip= PrefUtil.getBoolean(getActivity(),"has_show_haowu_itme",false);
        //初始化顶部的标签按钮，来决定整个视图的细节表现
        viewPager = (ViewPager) view.findViewById(R.id.tab);
        themeTab = (TextView) view.findViewById(R.id.tab_theme);
        haowuTab = (TextView) view.findViewById(R.id.tab_haowu);
        haowuBadge = (TextView) view.findViewById(R.id.tab_haowu_badge);

        pagerAdapter = new CouponPagerAdapter(getChildFragmentManager());
        // The order of insertion sets the pager positions: the theme page comes first when shown,
        // and the haowu page follows.
        List<Fragment> fragmentList = new ArrayList<Fragment>();

        // Only the value 1 shows the tab; any other value leaves the tab as the layout defines it.
        if(showTheme == 1){
            themeTab.setVisibility(View.VISIBLE);
            themeTab.setTextColor(getResources().getColor(R.color.view_pager_tab_title_red_color));
            //显示主题标签
            themeFragment = new ThemeListFragment();
            fragmentList.add(themeFragment);
            themeTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(0);
                }
            });

        }


        if(showHaowu == 1){
            haowuTab.setVisibility(View.VISIBLE);
            haowuTab.setTextColor(getResources().getColor(R.color.view_pager_tab_title_red_color));
            //显示好物标签
            haowuFragment = new HaowuFragment();
            fragmentList.add(haowuFragment);


            // The badge appears only until markHaowuTipShown has persisted the flag.
            if(!hasShownHaowuTip){
                haowuBadge.setVisibility(View.VISIBLE);
            }

            haowuTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(1);
                }
            });
        }

        pagerAdapter.setFragments(fragmentList);
        viewPager.setAdapter(pagerAdapter);

        // With a single tab, no indicator or page listener is attached, so both tabs keep the
        // colours set above.
        if(showHaowu == 1 && showTheme == 1){
            indicator = (CustomUnderlinePageIndicator)view.findViewById(R.id.indicator);
            indicator.setFades(false);
            indicator.setLineWidth(DensityUtils.dipToPx(getActivity(), 40.0F));
            indicator.setViewPager(viewPager);
            viewPager.addOnPageChangeListener(pageChangeListener);
            viewPager.setCurrentItem(0);
            // Colours the tabs for page 0 directly, so they are correct before any swipe.
            updateTabColors(0);
        }
    }

    /**
     * Listens on the local broadcast bus for the switch action with the default category. onDestroy()
     * unregisters the receiver and clears the field.
     */
    private void registerSwitchReceiver(){
        switchThemeReceiver = new ThemeTabSwitchReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.elvevik.fenvolin.action.switch_theme_tab");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // Needs a non-null activity, which is why registration happens from onCreate and not the
        // constructor.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(switchThemeReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Must use the same LocalBroadcastManager instance and receiver object that
        // registerSwitchReceiver used.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(switchThemeReceiver);
        switchThemeReceiver = null;
    }

    /**
     * Position 0 gives the theme tab the red resource colour and the haowu tab the fixed muted
     * colour; any other position swaps the two.
     */
    private void updateTabColors(int position){
        if(position ==0){
            themeTab.setTextColor(getResources().getColor(R.color.view_pager_tab_title_red_color));
            haowuTab.setTextColor(Color.parseColor("#80643805"));
        }else{
            themeTab.setTextColor(Color.parseColor("#80643805"));
            haowuTab.setTextColor(getResources().getColor(R.color.view_pager_tab_title_red_color));
        }
    }



    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Keeps the tab colours in step when the user swipes, not only when a tab is clicked.
            updateTabColors(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Persists the flag first and then hides the badge, so the badge stays hidden on later
     * launches. It uses INVISIBLE, which keeps the badge's space in the layout. Finally it asks
     * the host to refresh its tab badge, and that cast assumes the host is MainActivity. Repeat
     * calls do nothing once the flag is set.
     */
    final void markHaowuTipShown(){
        if(!hasShownHaowuTip){
            PrefUtil.putBoolean(getActivity(),"has_show_haowu_itme",true);
            hasShownHaowuTip=true;
            haowuBadge.setVisibility(View.INVISIBLE);
            ((MainActivity)getActivity()).updateTabBadge();
        }
    }

    @Override
    public void scrollToTopAndRefresh() {
        // instantiateItem returns the fragment at the current position. The refresh is forwarded
        // only if that fragment passes isAdded() and implements RefreshCallback.
        Fragment currentFragment = (Fragment) viewPager.getAdapter().instantiateItem(viewPager,viewPager.getCurrentItem());
        if(currentFragment != null && currentFragment.isAdded() && currentFragment instanceof RefreshCallback){
            ((RefreshCallback)currentFragment).scrollToTopAndRefresh();
        }
    }

    private void selectTab(int position){
        // When both tabs exist, the page listener also recolours the tabs; calling updateTabColors
        // again gives the same result, and it covers setups where no listener is attached.
        viewPager.setCurrentItem(position);
        updateTabColors(position);
    }
}
