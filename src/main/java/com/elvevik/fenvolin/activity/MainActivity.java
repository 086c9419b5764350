/*
 * Hosts the app's three bottom tabs in a CustomFragmentTabHost, and each tab's index is its
 * position in the static tabs array. onCreate builds the tabs, stores whether an update is
 * available, starts app initialization and then applies the launching intent, which may pick a tab
 * and open a "url". onNewIntent reapplies only the tab choice. Every tab switch goes through
 * onTabChanged, which moves the visible counter to the selected tab and logs an event for it. Back
 * presses return to tab 0 first, and only then arm a two-press exit.
 */
package com.elvevik.fenvolin.activity;

import com.elvevik.fenvolin.util.AppUtil;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.stats.EventTracker;
import com.elvevik.fenvolin.fragment.MyFragment;
import com.elvevik.fenvolin.fragment.RecommendFragment;
import com.elvevik.fenvolin.fragment.RefreshCallback;
import com.elvevik.fenvolin.fragment.ThemeListFragment;
import com.elvevik.fenvolin.navigation.ShopNavigator;
import com.elvevik.fenvolin.util.ActivityTheme;
import com.elvevik.fenvolin.util.AppInitializer;
import com.elvevik.fenvolin.util.CounterStore;
import com.elvevik.fenvolin.util.NetworkUtils;
import com.elvevik.fenvolin.view.CustomFragmentTabHost;

/**
 * 首页
 *
 */
public class MainActivity extends BaseActivity implements TabHost.OnTabChangeListener{
	private CustomFragmentTabHost tabHost;
	/**
	 * Index of the tab whose indicator is shown as selected. It is -1 until the first
	 * onTabChanged, so that call has no previous indicator to clear.
	 */
	private int currentTabIndex = -1;
	private TabClickListener tabClickListener = new TabClickListener(this);
	/**
	 * Set by the first back press on tab 0 and read by the next press. It is cleared when back
	 * moves to tab 0 from another tab.
	 */
	boolean exitPending = false;
	private Handler backPressHandler = new BackPressHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        ActivityTheme.apply(this);
		setContentView(R.layout.home);
		tabHost = (CustomFragmentTabHost) findViewById(android.R.id.tabhost);
		tabHost.setup(this, getSupportFragmentManager(), R.id.tabcontent);
		tabHost.setOnTabChangedListener(this);

		// Tabs must be added before handleIntent below, or setCurrentTab would have no tab to
		// select.
		for (TabInfo tabinfo : tabs) {
			TabHost.TabSpec spec = tabHost.newTabSpec(tabinfo.tag).setIndicator(createTabIndicator(tabinfo));
			tabHost.addTab(spec, tabinfo.fragmentClass, null);
		}
		
		// Stores the "update" count as 1 or 0 from the current update state before checkUpdate
		// runs.
		CounterStore.getInstance().setCount(this, "update", NetworkUtils.isUpdateAvailable(this) ? 1 : 0);
		NetworkUtils.checkUpdate(this);
		AppInitializer.initialize();
		AppInitializer.start(this);
		if (getIntent() != null) {
			this.handleIntent(getIntent());
			// A non-empty "url" extra is opened through ShopNavigator with empty strings for its
			// other two arguments. An empty or missing url is ignored.
			if (getIntent().hasExtra("url")) {
				String url = getIntent().getStringExtra("url");
				if(!TextUtils.isEmpty(url)){
					ShopNavigator.open(this, url, "", "");
				}
			}
		}
		
		EventTracker.flush(getApplicationContext());
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		this.handleIntent(intent);
	}
	
	private void handleIntent(Intent intent) {
		// A missing "tab" extra defaults to 0, so such an intent returns to the first tab. For
		// example, tab=2 selects the "my" tab.
		int targetIndex = intent.getIntExtra("tab", 0);
		if (targetIndex != tabHost.getCurrentTab()) {
			tabHost.setCurrentTab(targetIndex);
		}
	}
	
	private View createTabIndicator(TabInfo tabinfo) {
		View indicatorView = LayoutInflater.from(this).inflate(R.layout.home_tab_indicator, null);
		ImageView icon = (ImageView) indicatorView.findViewById(R.id.icon);
		icon.setImageResource(tabinfo.iconResId);
		TextView text = (TextView) indicatorView.findViewById(R.id.text);
		text.setText(tabinfo.titleResId);
		View counterView = indicatorView.findViewById(R.id.counter);
		// The counter carries its TabInfo as tag so the shared tabClickListener can tell which tab
		// it belongs to. It starts hidden until its tab is selected.
		counterView.setTag(tabinfo);
		counterView.setOnClickListener(tabClickListener);
		counterView.setVisibility(View.GONE);
		return indicatorView;
	}
	
	@Override
	public void onBackPressed() {
		// Drops any delayed message 0 left from an earlier press before deciding what this press
		// does.
		backPressHandler.removeMessages(0);
		if (tabHost.getCurrentTab() != 0) {
			exitPending = false;
			tabHost.setCurrentTab(0);
		}
		else {
			if (exitPending) {
				this.finish();
				AppUtil.exitApp();
			}else {
				// 再按一次退出：2秒内再次按返回键才退出
				Toast.makeText(this, R.string.exit_hint, Toast.LENGTH_SHORT).show();
				exitPending = true;
				// Queues message 0 for backPressHandler 2000 ms later. A press while exitPending
				// is still true finishes the activity and exits the app.
				backPressHandler.sendEmptyMessageDelayed(0, 2000);
			}
		}
		
	}

	@Override
	public void onTabChanged(String tab) {
		int index = tabHost.getCurrentTab();
		// Re-selecting the current tab does nothing. Otherwise the old indicator's counter is
		// hidden, the new one's is shown, and an event is logged through finishActivity.
		if (currentTabIndex != index) {
			if (currentTabIndex != -1) {
				View tabIndicator = tabHost.getTabWidget().getChildTabViewAt(currentTabIndex);
				setTabSelected(tabIndicator, false);
			}
			
			View tabIndicator = tabHost.getTabWidget().getChildTabViewAt(index);
			setTabSelected(tabIndicator, true);
			currentTabIndex = index;
			
			finishActivity();
		}
	}
	
	private void setTabSelected(View tabIndicator, boolean isSelected) {
		tabIndicator.findViewById(R.id.counter).setVisibility(isSelected ? View.VISIBLE : View.GONE);
	}
	
	/**
	 * The latest-shared tab's badge tells of the good-stuff page until its tip was seen
	 * (has_show_haowu_itme, set by ThemeAndHaowuFragment).
	 */
	public void updateTabBadge() {
		// Index 1 is the second entry of tabs. The null check covers a tab widget that has fewer
		// children.
		View tabIndicator = tabHost.getTabWidget().getChildTabViewAt(1);
		if (tabIndicator != null) {
			boolean seen = com.elvevik.fenvolin.util.PrefUtil.getBoolean(this, "has_show_haowu_itme", false);
			tabIndicator.findViewById(R.id.badge).setVisibility(seen ? View.GONE : View.VISIBLE);
		}
	}

	final void notifyTabRefresh(TabInfo tabInfo) {
	    // Looks up the fragment by the same tag the tab was added with. Nothing happens if no such
	    // fragment exists or if it does not implement RefreshCallback.
	    Fragment fragment = getSupportFragmentManager().findFragmentByTag(tabInfo.tag);
	    if (fragment instanceof RefreshCallback)
	        ((RefreshCallback)fragment).scrollToTopAndRefresh();
	}
	
	final void finishActivity() {
		// Logs one event per tab index 0, 1 or 2, following the order of tabs. Any other index
		// logs nothing.
		switch (tabHost.getCurrentTab()) {
		case 0:
			EventTracker.onEvent(this, "hometab");
			break;
		case 1:
			EventTracker.onEvent(this, "themetab");
			break;
		case 2:
			EventTracker.onEvent(this, "minetab");
			break;
		default:
			break;
		}
	}
	

    private static final TabInfo[] tabs;

    static {
        // Array order fixes the tab indices: 0 is home, 1 is the theme list and 2 is my.
        // onBackPressed, updateTabBadge and finishActivity all depend on these indices.
        tabs = new TabInfo[] {
                TabInfo.create(R.drawable.footbar_home, R.string.title_home, "recommend", RecommendFragment.class),
                TabInfo.create(R.drawable.footbar_latestshare, R.string.tab_latest_shared, "theme", ThemeListFragment.class),
                TabInfo.create(R.drawable.footbar_my, R.string.title_my, "my", MyFragment.class),
        };
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Flushes EventTracker again so that events logged after onCreate's flush, such as tab
		// events, are flushed too.
		EventTracker.flush(getApplicationContext());
	}
	
}
