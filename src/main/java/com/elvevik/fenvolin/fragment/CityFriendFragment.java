package com.elvevik.fenvolin.fragment;

import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.model.Cell;
import com.elvevik.fenvolin.model.LocationInfo;
import com.elvevik.fenvolin.request.CityFriendRequest;
import com.elvevik.fenvolin.request.CityFriendResult;
import com.elvevik.fenvolin.request.Request;
import com.elvevik.fenvolin.template.ItemTemplate;
import com.elvevik.fenvolin.template.support.fragment.FragmentResult;
import com.elvevik.fenvolin.util.AppUtil;
import com.fenvolin.lib.log.DebugConfig;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CityFriendFragment extends UserListFragment implements View.OnClickListener {

    private TencentLocationManager locationManager;
    private LocationListener locationListener;
    /**
     * Time bounds of the loaded items. 0 means no range has been recorded yet.
     */
    private long minTime = 0;
    private long maxTime = 0;
    private boolean hasMore = true;
    private LocationInfo locationInfo;
    private View emptyView;

    @Override
    protected FragmentResult toResult(Object result, boolean spirit) {
        return toResult((CityFriendResult) result, spirit);
    }

    @Override
    protected void onRefreshResult(Object result) {
        applyMore((CityFriendResult) result);
    }

    @Override
    protected void onMoreResult(Object result) {
        applyRefresh((CityFriendResult) result);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.citylist, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        emptyView = view.findViewById(R.id.empty_citylist);
        emptyView.findViewById(R.id.city_location_laout).setOnClickListener(this);
    }

    @Override
    protected int getSpanCount() {
        return 3;
    }

    private boolean requestLocation(boolean showEmpty) {
        boolean changed = false;
        // A new location request starts only when none is active, since getUserActionHelper nulls
        // both fields. Returns true only in that case.
        if (locationManager == null && locationListener == null) {
            changed = true;
            // The retry view is hidden while locating; it is shown again only if locating fails.
            emptyView.setVisibility(View.GONE);
            if (showEmpty) {
                showEmpty();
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
            // A failure here is only logged, so the location request still goes out.
            try {
                locationManager.setCoordinateType(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Callbacks are delivered on the main looper, so the listener runs on the UI thread.
            locationManager.requestLocationUpdates(request, locationListener, Looper.getMainLooper());

            if (DebugConfig.isDebug()) {
                logger.debug("start get location");
            }
        }
        return changed;
    }

    @Override
    public boolean isGridLayout() {
        return true;
    }

    private void onLocationSuccess(TencentLocation location) {
        // Updates stop after the first fix, so each request yields one location.
        getUserActionHelper();
        locationInfo = new LocationInfo();
        locationInfo.latitude = location.getLatitude();
        locationInfo.longitude = location.getLongitude();
        if (DebugConfig.isDebug()) {
            logger.debug("get location success," + locationInfo);
        }
        // This calls super.reload, because this class's reload would start another location
        // request. The flag is true only when nothing is displayed yet.
        super.reload(getItemTemplate() == null);
    }

    private void onLocationFailed(int error, String reason) {
        if (DebugConfig.isDebug()) {
            logger.debug("get location fail," + error + "," + reason);
        }
        getUserActionHelper();
        ItemTemplate template = getItemTemplate();
        if (template != null) {
            template.hideLoading();
        }
        completeRefresh();
        // The retry view is shown only when no list has been displayed.
        if (getItemTemplate() == null) {
            emptyView.setVisibility(View.VISIBLE);
        }
        if (isGridLayout()) {
            AppUtil.makeToast(getActivity(), "获取位置失败!", Toast.LENGTH_SHORT).show();
        }
    }

    private void getUserActionHelper() {
        // Does nothing unless a request is active. Clearing both fields lets requestLocation start
        // again.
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
        if (refresh) {
            minTime = 0;
            maxTime = 0;
        }
        boolean hasData = result.items != null && result.items.size() > 0;
        if (hasData) {
            // The first data sets the bounds directly; later results only widen them. For example,
            // [100, 200] merged with [50, 150] becomes [50, 200].
            maxTime = maxTime == 0 ? result.maxTime : Math.max(result.maxTime, maxTime);
            minTime = minTime == 0 ? result.minTime : Math.min(result.minTime, minTime);
        }
        if (!refresh && hasData) {
            hasMore = true;
        }
    }

    protected FragmentResult toResult(CityFriendResult result, boolean spirit) {
        FragmentResult fr = new FragmentResult();
        fr.items = result.items;
        fr.cell = new Cell();
        // When spirit is true the stored hasMore is used; otherwise any items at all count as
        // more.
        fr.hasMore = spirit ? (hasMore) : (result.items != null && result.items.size() > 0);
        return fr;
    }

    @Override
    protected Request createRefreshRequest(Message callback) {
        return buildRequest(callback, false);
    }

    @Override
    protected Request createMoreRequest(Message callback) {
        return buildRequest(callback, true);
    }

    private Request buildRequest(Message callback, boolean more) {
        // Refresh asks for everything below Long.MAX_VALUE. Load more asks for items older than
        // the oldest loaded one, e.g. max_time=1500 once minTime is 1500. min_time is always sent
        // as 0.
        long startTime = more ? minTime : Long.MAX_VALUE;
        long endTime = 0;
        Map<String, String> pair = new HashMap<String, String>();
        pair.put("limit", "10");
        pair.put("min_time", String.valueOf(endTime));
        pair.put("max_time", String.valueOf(startTime));
        // Coordinates are sent only once a location fix is known.
        if (locationInfo != null) {
            pair.put("lat", String.valueOf(locationInfo.latitude));
            pair.put("lng", String.valueOf(locationInfo.longitude));
        }
        return new CityFriendRequest(getActivity(), pair, callback);
    }

    @Override
    protected boolean isRefreshable() {
        return false;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected boolean isPagingEnabled() {
        return true;
    }

    @Override
    protected String getCacheKey() {
        return "feed_city_friend";
    }

    @Override
    public void onListLoaded(List result) {
        // Without a location the cache is not shown; the reload first obtains a fix.
        if (locationInfo == null) {
            //reload
            reload(true);
        } else if (result != null && result.size() > 0) {
            CityFriendResult cfr = new CityFriendResult();
            cfr.items = result;
            cfr.maxTime = maxTime;
            cfr.minTime = minTime;
            showCachedResult(cfr);
        } else {
            //reload
            reload(true);
        }
    }

    @Override
    public void onClick(View v) {
        requestLocation(true);
    }

    @Override
    public void reload(boolean flag) {
        // Every reload goes through a location request. The flag only decides whether the empty
        // state shows while locating.
        requestLocation(flag);
    }

    @Override
    protected void showEmpty() {
        // The empty state is shown only when no list has been displayed.
        if (getItemTemplate() == null) {
            super.showEmpty();
        }
    }

    @Override
    public void i_() {
        super.i_();
        // Any location request still active is stopped and released.
        getUserActionHelper();
    }

}
