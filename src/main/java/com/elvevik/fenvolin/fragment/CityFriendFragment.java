/*
 * Shows a three-column grid of nearby users, fetched only after a device location is known. Every
 * refresh() becomes a location request. The listener then calls onLocationSuccess(), which stores
 * latitude and longitude and runs the superclass refresh, whose request carries them. Pages go
 * backwards in time: minTime and maxTime track the span of loaded items, and each load-more sends
 * the oldest time seen as max_time. Location updates stop after the first success or failure and
 * in onDestroy(), and only then can a new location request start.
 */
package com.elvevik.fenvolin.fragment;

import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.template.TemplateConfig;
import com.elvevik.fenvolin.model.LocationInfo;
import com.elvevik.fenvolin.request.CityFriendRequest;
import com.elvevik.fenvolin.request.CityFriendResult;
import com.elvevik.fenvolin.request.BaseRequest;
import com.elvevik.fenvolin.template.TemplateView;
import com.elvevik.fenvolin.template.support.fragment.PageResult;
import com.elvevik.fenvolin.util.AppUtil;
import com.fenvolin.lib.log.DebugConfig;
import com.fenvolin.lib.log.Logger;
import com.fenvolin.lib.log.LoggerFactory;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CityFriendFragment extends UserListFragment implements View.OnClickListener {

    private static final Logger logger = LoggerFactory.getLogger("cityFriend");

    private TencentLocationManager locationManager;
    private LocationListener locationListener;
    /**
     * 0 means no range yet; updateRange() then takes the result's value instead of comparing
     * against it.
     */
    private long minTime = 0;
    private long maxTime = 0;
    /**
     * Read only by toResult() for spirit results; this class only ever assigns it true.
     */
    private boolean hasMore = true;
    private LocationInfo locationInfo;
    private View emptyView;

    @Override
    protected PageResult parseResponse(Object result, boolean spirit) {
        return toResult((CityFriendResult) result, spirit);
    }

    @Override
    protected void onRefreshed(Object result) {
        applyRefresh((CityFriendResult) result);
    }

    @Override
    protected void onLoadMoreFinished(Object result) {
        applyMore((CityFriendResult) result);
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.citylist, null);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        emptyView = view.findViewById(R.id.empty_citylist);
        emptyView.findViewById(R.id.city_location_laout).setOnClickListener(this);
        onListLoaded(null);
    }

    protected int getSpanCount() {
        return 3;
    }

    private boolean requestLocation(boolean showEmpty) {
        boolean changed = false;
        // Both fields are non-null only while a request is in flight. A second call during
        // locating does nothing and returns false; true means a new request was started.
        if (locationManager == null && locationListener == null) {
            changed = true;
            // The retry area is hidden while locating. showEmptyState() below shows the base empty
            // state only when no list view exists.
            emptyView.setVisibility(View.GONE);
            if (showEmpty) {
                showEmptyState();
            }
            if (locationManager == null) {
                locationManager = TencentLocationManager.getInstance(getActivity());
            }

            if (locationListener == null) {
                locationListener = new LocationListener(this);
            } else {
                locationManager.removeUpdates(locationListener);
            }

            TencentLocationRequest request = TencentLocationRequest.create()
                    .setRequestLevel(0);
            try {
                // Exceptions from setting the coordinate type are printed and ignored, so the
                // location request still goes out.
                locationManager.setCoordinateType(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Callbacks arrive on the main looper, so onLocationSuccess() and onLocationFailed()
            // run on the UI thread.
            locationManager.requestLocationUpdates(request, locationListener, Looper.getMainLooper());

            if (DebugConfig.isDebug()) {
                logger.debug("start get location");
            }
        }
        return changed;
    }

    @Override
    protected boolean isGridMode() {
        return true;
    }

    final void onLocationSuccess(TencentLocation location) {
        // Updates are stopped and both fields cleared, so each location request delivers one fix
        // and the next refresh() can start a new one.
        getUserActionHelper();
        locationInfo = new LocationInfo();
        locationInfo.latitude = location.getLatitude();
        locationInfo.longitude = location.getLongitude();
        if (DebugConfig.isDebug()) {
            logger.debug("get location success," + locationInfo);
        }
        // This calls super.refresh, because this class's refresh would start another location
        // request. The flag is true only when nothing is displayed yet.
        super.refresh(getTemplateView() == null);
    }

    final void onLocationFailed(int error, String reason) {
        if (DebugConfig.isDebug()) {
            logger.debug("get location fail," + error + "," + reason);
        }
        getUserActionHelper();
        TemplateView template = getTemplateView();
        if (template != null) {
            template.stopRefresh();
        }
        if (template != null) {
            template.stopLoadMore();
        }
        // The retry view shows only when no list has been displayed; an existing list stays on
        // screen.
        if (getTemplateView() == null) {
            emptyView.setVisibility(View.VISIBLE);
        }
        // isGridMode() returns true in this class, so the toast always shows.
        if (isGridMode()) {
            AppUtil.makeToast(getActivity(), "获取位置失败!", Toast.LENGTH_SHORT).show();
        }
    }

    private void getUserActionHelper() {
        // Before any request, or after a stop, both fields are null and the call returns at once.
        if (locationManager == null || locationListener == null) {
            return;
        }
        locationManager.removeUpdates(locationListener);
        locationListener = null;
        locationManager = null;
        if (DebugConfig.isDebug()) {
            logger.debug("end get location");
        }
    }

    protected void applyRefresh(CityFriendResult result) {
        updateRange(result, true);
    }

    protected void applyMore(CityFriendResult result) {
        updateRange(result, false);
    }

    private void updateRange(CityFriendResult result, boolean refresh) {
        // A refresh starts a new range. For example, a refresh returning minTime 100 and maxTime
        // 200 gives the range 100..200, and a load-more returning 50..120 widens it to 50..200.
        if (refresh) {
            minTime = 0;
            maxTime = 0;
        }
        // Empty results leave the range unchanged, so the next load-more repeats the same
        // boundary.
        boolean hasData = result.items != null && result.items.size() > 0;
        if (hasData) {
            maxTime = maxTime == 0 ? result.maxTime : Math.max(result.maxTime, maxTime);
            minTime = minTime == 0 ? result.minTime : Math.min(result.minTime, minTime);
        }
        if (!refresh && hasData) {
            hasMore = true;
        }
    }

    protected PageResult toResult(CityFriendResult result, boolean spirit) {
        PageResult fr = new PageResult();
        fr.items = result.items;
        fr.config = new TemplateConfig();
        fr.hasMore = spirit ? (hasMore) : (result.items != null && result.items.size() > 0);
        return fr;
    }

    @Override
    protected BaseRequest createRefreshRequest(Message callback) {
        return buildRequest(callback, false);
    }

    @Override
    protected BaseRequest createLoadMoreRequest(Message callback) {
        return buildRequest(callback, true);
    }

    private BaseRequest buildRequest(Message callback, boolean more) {
        // A refresh sends max_time Long.MAX_VALUE, so there is no upper bound. A load-more passes
        // minTime, which is 50 after the example above. min_time is always sent as 0.
        long startTime = more ? minTime : Long.MAX_VALUE;
        long endTime = 0;
        Map<String, String> pair = new HashMap<String, String>();
        pair.put("limit", "10");
        pair.put("min_time", String.valueOf(endTime));
        pair.put("max_time", String.valueOf(startTime));
        // Without a location, the request carries no lat or lng.
        if (locationInfo != null) {
            pair.put("lat", String.valueOf(locationInfo.latitude));
            pair.put("lng", String.valueOf(locationInfo.longitude));
        }
        return new CityFriendRequest(getActivity(), pair, callback);
    }

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    protected boolean isPagingEnabled() {
        return true;
    }

    protected String getCacheKey() {
        // The key is fixed, so every instance shares one cache entry.
        return "feed_city_friend";
    }

    public void onListLoaded(List result) {
        // Before a location is known, any cached list is ignored and a location request starts.
        // Once there is a location, a non-empty list is shown using the current time range.
        if (locationInfo == null) {
            //reload
            refresh(true);
        } else if (result != null && result.size() > 0) {
            CityFriendResult cfr = new CityFriendResult();
            cfr.items = result;
            cfr.maxTime = maxTime;
            cfr.minTime = minTime;
            onDataLoaded((Object) cfr);
        } else {
            //reload
            refresh(true);
        }
    }

    @Override
    public void onClick(View v) {
        // Tapping the retry area in the empty view starts locating with the empty state shown.
        requestLocation(true);
    }

    @Override
    public void refresh(boolean showEmpty) {
        // Every refresh goes through a location request. showEmpty only decides whether the empty
        // state shows while locating.
        requestLocation(showEmpty);
    }

    @Override
    public void showEmptyState() {
        if (getTemplateView() == null) {
            super.showEmptyState();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops location updates so the listener does not keep calling into a destroyed fragment.
        getUserActionHelper();
    }

}
