package com.elvevik.fenvolin.fragment;

import android.os.Bundle;
import android.os.Handler;

import com.fenvolin.lib.log.Logger;
import com.fenvolin.lib.log.LoggerFactory;
import com.fenvolin.net.error.ErrorInfo;

import java.util.List;

/**
 * A page that first shows the list it kept under getCacheKey(): once its view is built it reads
 * that list (onStartLoadCache, then onCacheLoaded with the list, or null when none is kept) and
 * keeps a list again with saveCache. Requests it sends with a message of requestHandler come back
 * as onRequestSuccess / onRequestError.
 */
public abstract class CacheFragment extends BaseFragment {

    protected final Logger logger = LoggerFactory.getLogger("elvevik");

    protected Handler requestHandler;

    private CacheLoader cacheLoader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestHandler = getRequestHandler();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after the subclass has set up its views in onViewCreated.
        onStartLoadCache();
        cacheLoader = createCacheLoader();
        cacheLoader.load(getCacheKey());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (cacheLoader != null) {
            cacheLoader.cancel();
        }
    }

    /** The key the page's list is kept under: one list a page class unless the page names its own. */
    protected String getCacheKey() {
        return getClass().getName();
    }

    protected CacheLoader createCacheLoader() {
        return new CacheLoader(this, getActivity());
    }

    protected void onStartLoadCache() {
    }

    public void onCacheLoaded(List items) {
    }

    protected void saveCache(List items) {
        CacheLoader.save(getActivity(), getCacheKey(), items);
    }

    protected void clearCache() {
        CacheLoader.clear(getActivity(), getCacheKey());
    }

    /** Asked to show the newest items (the pager's refresh). */
    public void onRefresh() {
    }

    @Override
    public void onResponse(int what, Object response) {
        onRequestSuccess(what, response);
    }

    @Override
    public void onFailure(int what, ErrorInfo error) {
        onRequestError(what, error);
    }

    protected void onRequestSuccess(int what, Object response) {
    }

    protected void onRequestError(int what, ErrorInfo error) {
    }
}
