/*
 * Loads the activity list page by page for the current city, with cached results from
 * SupportCachePresenter. Without a city name, refresh only shows loading and loadMore does
 * nothing. updateCity, changeCity and switchToNationwide set the city, show it if a view is
 * attached, and refresh. Each refresh resets page to 1, and displayData advances it after each
 * non-cached result, which sets the page that loadMore requests next.
 */
package com.elvevik.fenvolin.ui.main.huodong;

import android.text.TextUtils;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.business.location.LocationService;
import com.elvevik.fenvolin.data.model.request.ReqActivities;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.SupportCachePresenter;

import rx.Observable;

public class HuoDongPresenter extends SupportCachePresenter<HuoDongView> {
    /**
     * Every request asks for 10 items. The page number is 1-based.
     */
    private final int pageSize = 10;
    private int page = 1;
    private String cityName;
    private String lat;
    private String lng;

    static {
        // Never runs; only keeps a reference to Predicate.
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    /**
     * Seeds the city and coordinates from the last known location. With no location, cityName
     * stays null until updateCity, changeCity or switchToNationwide sets it.
     */
    public HuoDongPresenter() {
        LocationService.LocationInfo locationInfo = getLocationService().getLastLocation();
        if (locationInfo != null) {
            cityName = getLocationService().resolveCity(locationInfo.getCity());
            lat = locationInfo.getLatitude();
            lng = locationInfo.getLongitude();
        }
    }

    @Override
    public void refresh(boolean showLoading, boolean lightError) {
        // With no city yet, the presenter shows the loading state and sends no request. Setting a
        // city later triggers the refresh.
        if (TextUtils.isEmpty(cityName)) {
            getView().showLoading(true);
        } else {
            super.refresh(showLoading, lightError);
        }
    }

    @Override
    public void loadMore(boolean showLoadingPage, boolean lightError) {
        // Without a city, load-more is dropped silently instead of sending a request with no city.
        if (!TextUtils.isEmpty(cityName)) {
            super.loadMore(showLoadingPage, lightError);
        }
    }

    public void updateCity(String city, String lat, String lng) {
        this.lat = lat;
        this.lng = lng;
        this.cityName = city;
        if (isViewAttached()) {
            getView().showCity(city);
        }
        // Unlike changeCity, this refresh passes showLoading false and lightError true.
        refresh(false, true);
    }

    public void changeCity(String city) {
        this.cityName = city;
        if (isViewAttached()) {
            getView().showCity(city);
        }
        refresh(true, false);
    }

    public void switchToNationwide() {
        // The coordinates become empty strings, so the request carries the nationwide name with
        // blank lat and lng instead of the previous position.
        cityName = "全国";
        lat = "";
        lng = "";
        if (isViewAttached()) {
            getView().showCity(cityName);
        }
        refresh(true, false);
    }

    public void onActivityClick(String id, int order) {
        if (isViewAttached()) {
            getView().onActivityClick(id, order);
        }
    }

    /**
     * Reads page at call time, so callers must set page before building.
     */
    private ReqActivities buildRequest() {
        ReqActivities input = new ReqActivities();
        input.setPage(page);
        input.setPageSize(pageSize);
        input.setLat(lat);
        input.setLng(lng);
        input.setCityName(cityName);
        return input;
    }

    @Override
    protected Observable createRefreshObservable() {
        // The reset must happen before buildRequest so the refresh asks for page 1.
        page = 1;
        return getVapManager().getKdserverService().Huodong_GetActivities(buildRequest());
    }

    @Override
    protected Observable createLoadMoreObservable() {
        return getVapManager().getKdserverService().Huodong_GetActivities(buildRequest());
    }

    @Override
    protected void displayData(Object data, boolean append, boolean cacheData) {
        super.displayData(data, append, cacheData);
        // Only network data moves the page. For example, refresh sets page 1 and a network result
        // makes it 2, so the next loadMore requests page 2. A cached display leaves page
        // unchanged.
        if (!cacheData) {
            page++;
        }
    }

    @Override
    protected String getCacheKey() {
        // Example key: "com.elvevik.fenvolin.ui.main.huodong.HuoDongPresenter_cityname_全国". Each city
        // has its own cache entry.
        return getClass().getName() + "_cityname_" + cityName;
    }
}
