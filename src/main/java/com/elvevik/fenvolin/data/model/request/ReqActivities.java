/*
 * Carries a page request for a city's activities, with the latitude and longitude kept as strings.
 * Unset numbers stay 0 and unset strings stay null.
 */
package com.elvevik.fenvolin.data.model.request;

import com.elvevik.fenvolin.model.IModel;

/**
 * Paged activity list of a city, with the user's position when known.
 */
public class ReqActivities implements IModel {
    private int page;
    private int pageSize;
    private String cityName;
    /**
     * The position is optional: when it is unknown, lat and lng stay null.
     */
    private String lat;
    private String lng;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }
}
