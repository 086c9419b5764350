/*
 * Lists nearby shops grouped by category, one pager tab per category, after finding the device's
 * location. refresh shows the loading view and starts location updates. A fix reaches
 * onLocationReceived, which stops the updates and sends a NearbyShopRequest, and the reply arrives
 * at onRequestSuccess or onRequestFailed. On success showCategories builds the tabs; a location or
 * request failure shows the error view, and its retry runs refresh again.
 */
package com.elvevik.fenvolin.activity;

import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.fragment.NearQualatorFragment2;
import com.elvevik.fenvolin.fragment.TabInfo;
import com.elvevik.fenvolin.model.LocationInfo;
import com.elvevik.fenvolin.net.Category;
import com.elvevik.fenvolin.net.CategoryListResponse;
import com.elvevik.fenvolin.net.NearbyShopRequest;
import com.elvevik.fenvolin.util.NetUtil;
import com.elvevik.fenvolin.view.LoadingInfoView;
import com.elvevik.fenvolin.view.LoadingListener;
import com.fenvolin.net.error.ErrorInfo;
import com.fenvolin.lib.log.DebugConfig;
import com.fenvolin.lib.log.Logger;
import com.fenvolin.lib.log.LoggerFactory;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 附近微店列表Activity，使用ViewPager Fragment实现
 * 
 *
 */
public class NearQualatorActivity extends PagerTabActivity implements LoadingListener {
    
    private static final Logger LOG = LoggerFactory.getLogger("near_qualator");

    /**
     * Category id taken from the "subid" extra; showCategories selects the tab whose category id
     * matches it.
     */
    private String subId;
    /**
     * Set by requestNearbyShops before the request goes out; on success it receives the server's
     * address and is passed to every tab.
     */
    private LocationInfo currentLocation;
    private View resultView;
    private LoadingInfoView loadingView;
    
    private TencentLocationManager locationManager;// 腾讯地图
    /**
     * Non-null only while updates run; together with locationManager it marks a location request
     * in progress.
     */
    private NearbyLocationListener locationListener;

    /** The title bar's search entry: opens the search page. */
    private final View.OnClickListener searchListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startActivity(new android.content.Intent(NearQualatorActivity.this, SearchActivity.class));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		findViewById(R.id.back).setOnClickListener(backListener);
		findViewById(R.id.search_icon).setOnClickListener(searchListener);
		TextView title = (TextView) findViewById(R.id.title);
        String titleText = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(titleText)) {
        	title.setText(titleText);
        }
        subId = getIntent().getStringExtra("subid");
        
        // contentView comes from the base class. This view and the loading view are shown one at a
        // time.
        resultView = contentView;
        
        loadingView = (LoadingInfoView) findViewById(R.id.loading_info_view);
        loadingView.setLoadingListener(this);
        refresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopLocationUpdates();
    }

    @Override
    public int getLayoutId() {
        return R.layout.near_qualator_activity;
    }

    /**
     * No tabs exist until the category list arrives, so createTabs returns null and showCategories
     * sets the tabs later.
     */
    @Override
    public boolean hasInitialTabs() {
        return false;
    }

    @Override
    protected List createTabs() {
        return null;
    }

    @Override
    public void onRetry() {
    	refresh();
    }

    private void showLoading() {
        resultView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        loadingView.showLoading();
    }

    private void showError(String error) {
        resultView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        loadingView.showError(true, error);
    }

    /**
     * Needs currentLocation, which requestNearbyShops sets before any reply. A null category list
     * gives no tabs. Only the first tab gets the whole response under "data", alongside the
     * category, location and POI sign that every tab gets. Example: ids [a, b, c] with subid "b"
     * gives selectTab 1, so the pager moves to the second tab; with no match it stays on the
     * first.
     */
    private void showCategories(CategoryListResponse response) {
    	// Replaces the device-reported address with the server's before the location goes into the
    	// tab arguments.
    	currentLocation.address = response.address;
    	List<Category> cates = response.categories;
    	if (cates == null) {
    		cates = new ArrayList<Category>();
    	}
    	int selectTab = 0;
    	List<TabInfo> tabInfoList = new ArrayList<TabInfo>();
    	for(int i = 0; i < cates.size(); i++) {
    		Category category = cates.get(i);
    		// Once a match past index 0 is found, the guard keeps later matches from replacing it.
    		if (selectTab == 0 && TextUtils.equals(category.id, subId)) {
    			selectTab = i;
    		}
    		Bundle args = new Bundle();
    		args.putSerializable("category", category);
    		args.putSerializable("location", currentLocation);
    		args.putString("poi_sign", response.poiSign);
    		if (i == 0) {
    			args.putSerializable("data", response);
    		}
    		
			TabInfo tabInfo = new TabInfo();
			tabInfo.title = category.name;
			tabInfo.args = args;
			tabInfo.fragmentClass = NearQualatorFragment2.class;
			tabInfoList.add(tabInfo);
    	}
    	setTabs(tabInfoList);
    	if (selectTab > 0) {
    		selectTab(selectTab);
    	}
    	
        resultView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
    }
    
    private void refresh() {
        showLoading();
        startLocationUpdates();
    }

    private void requestNearbyShops(LocationInfo location) {
        currentLocation = location;
        // Asks for page 1 with a limit of 30 at the given coordinates, sending an empty category
        // name and POI sign.
        Map<String, String> params = new HashMap<String, String>();
        params.put("lat", String.valueOf(location.latitude));
        params.put("lng", String.valueOf(location.longitude));
        params.put("category_name", "");
        params.put("poi_sign", "");
	    params.put("page", String.valueOf(1));
	    params.put("limit", String.valueOf(30));
        // The reply comes back through request message 0 to onRequestSuccess or onRequestFailed.
        new NearbyShopRequest(this, params, getRequestHandler().obtainMessage(0), 1, true).execute();
    }

	/** 启动定位 **/
	private boolean startLocationUpdates() {
		// Starts only when both the manager and the listener are null, which stopLocationUpdates
		// ensures after each run. While a run is active it returns false and changes nothing.
		// Updates are delivered on the main looper.
		if (locationManager == null && locationListener == null) {
			if (locationManager == null) {
				locationManager = TencentLocationManager.getInstance(this);
			}
			if (locationListener == null) {
				locationListener = new NearbyLocationListener(this);
			} else {
				locationManager.removeUpdates(locationListener);
			}
			// 设置定位精度
			TencentLocationRequest request = TencentLocationRequest.create();
			request.setRequestLevel(0);
			// 设置返回的坐标类型
			try {
				// A failure here is printed and ignored, so the update request below is still
				// made.
				locationManager.setCoordinateType(0);
			} catch (Exception e) {
				e.printStackTrace();
			}
			locationManager.requestLocationUpdates(request, locationListener, Looper.getMainLooper());

			if (DebugConfig.isDebug()) {
				LOG.debug("start get location");
			}
			return true;
		}
		return false;
	}

	/** 停止定位 **/
	private void stopLocationUpdates() {
		// Clearing both fields lets the next startLocationUpdates create a new manager and
		// listener; when nothing is running this does nothing. Runs on destroy, after the first
		// fix and after a location error.
		if (locationManager != null && locationListener != null) {
			locationManager.removeUpdates(locationListener);
			locationListener = null;
			locationManager = null;
			if (DebugConfig.isDebug()) {
				LOG.debug("end get location");
			}
		}
	}
	
	/**
	 * Only the first fix is used, because updates stop before the shop request is sent.
	 */
	void onLocationReceived(TencentLocation location) {

		stopLocationUpdates();
		
        LocationInfo info = new LocationInfo();
        info.latitude = location.getLatitude();
        info.longitude = location.getLongitude();
        info.address = location.getAddress();
        info.nation = location.getNation();
        
        if (DebugConfig.isDebug()) {
            LOG.debug("get location success," + info);
        }
        
        requestNearbyShops(info);
	}
	
	/**
	 * Stops updates and shows a tap-to-retry message; the loading view's retry calls onRetry,
	 * which runs refresh again.
	 */
	void onLocationError(int errorType, String error) {
        if (DebugConfig.isDebug()) {
            LOG.debug("get location fail," + errorType + "," + error);
        }
        
		stopLocationUpdates();

		showError("无法获取您的位置信息\n点击页面重新获取");
	}
	
    @Override
    public void onRequestSuccess(int requestId, Object data) {
		showCategories((CategoryListResponse)data);
    }

    @Override
    public void onRequestFailed(int requestId, ErrorInfo errorInfo) {
        if (!NetUtil.isServerError(errorInfo.getCode())) {
        	showError(errorInfo.getMessage());
        } else {
        	showError("内容加载失败\n点击页面重新加载");
        }
    }
	
}
