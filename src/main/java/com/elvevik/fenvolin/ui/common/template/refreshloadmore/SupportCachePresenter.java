/*
 * Extends the refresh/load-more presenter so that data saved on disk can be shown while the server
 * request is still running. cacheStatus moves from NOT_DISPLAY to DISPLAY_CACHE when the cache is
 * shown, and to DISPLAY_SERVER once server data arrives. The cache is read at most once, either on
 * refresh or on a load error, and it is written with the first server result.
 */
package com.elvevik.fenvolin.ui.common.template.refreshloadmore;

import android.text.TextUtils;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.business.vap.widget.VapNetException;
import com.jalnelix.cache.disk.DiskCache;

public abstract class SupportCachePresenter<V extends RefreshLoadMoreView> extends RefreshLoadMorePresenter<V> {
    enum CacheStatus {
        NOT_DISPLAY,
        DISPLAY_CACHE,
        DISPLAY_SERVER;

        // never runs; only keeps a reference to Predicate
        static {
            if (Boolean.FALSE) {
                System.out.println(Predicate.class);
            }
        }
    }

    CacheStatus cacheStatus = CacheStatus.NOT_DISPLAY;
    boolean cacheEnabled = false;

    // never runs; only keeps a reference to Predicate
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    @Override
    public void refresh(boolean showLoadingPage, boolean lightError) {
        // When the cache is shown, the refresh runs without the loading page so the cached list
        // stays visible.
        if (cacheEnabled && tryDisplayCache(false, null)) {
            super.refresh(false, lightError);
        } else {
            super.refresh(showLoadingPage, lightError);
        }
    }

    @Override
    @Deprecated
    protected void dispatchData(Object data, boolean refresh) {
        // Only the first server result is stored, because later load-more pages arrive while the
        // status is already DISPLAY_SERVER.
        if (cacheStatus != CacheStatus.DISPLAY_SERVER) {
            cacheData(data);
        }
        // Example: the cache is shown and the first server page arrives with refresh false. It is
        // forced to true, so the page replaces the cached items instead of being appended to them.
        refresh = isCacheDisplayed() || refresh;
        cacheStatus = CacheStatus.DISPLAY_SERVER;
        displayData(data, refresh, false);
    }

    @Override
    @Deprecated
    protected void onLoadError(Throwable throwable, boolean lightError) {
        if (tryDisplayCache(true, throwable)) {
            return;
        }
        // With the cache already on screen, the error is shown as light so that the cached list is
        // not replaced.
        if (cacheStatus == CacheStatus.DISPLAY_CACHE) {
            if (!lightError && isViewAttached()) {
                getView().startRefresh();
            }
            lightError = true;
        }
        displayError(throwable, lightError);
    }

    public boolean isCacheDisplayed() {
        return cacheStatus == CacheStatus.DISPLAY_CACHE;
    }

    protected void displayData(Object data, boolean refresh, boolean isCache) {
        super.dispatchData(data, refresh);
    }

    protected void displayError(Throwable throwable, boolean lightError) {
        super.onLoadError(throwable, lightError);
    }

    protected boolean tryDisplayCache(boolean checkClientError, Throwable throwable) {
        // No fallback once anything has been displayed, or when checking a network error whose
        // status code is above 30. For example, code 31 skips the cache and code 30 tries it.
        if (cacheStatus != CacheStatus.NOT_DISPLAY || (checkClientError && throwable instanceof VapNetException && ((VapNetException) throwable).getStatus().getCode() > 30)) {
            return false;
        }
        Object data = loadCachedData();
        if (data != null && !isEmptyData(data) && isViewAttached()) {
            displayData(data, true, true);
            getView().startRefresh();
            cacheStatus = CacheStatus.DISPLAY_CACHE;
            return true;
        }
        return false;
    }

    private void cacheData(Object data) {
        // A null or empty key turns off both writing and reading the cache.
        if (!TextUtils.isEmpty(getCacheKey())) {
            DiskCache.getInstance().put(getCacheKey(), data);
        }

    }

    private Object loadCachedData() {
        if (!TextUtils.isEmpty(getCacheKey())) {
            return DiskCache.getInstance().get(getCacheKey());
        }
        return null;
    }

    protected abstract String getCacheKey();


}
