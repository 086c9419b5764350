/*
 * Pages through the index data endpoint, ten items a page. A refresh resets to page one and builds
 * a new request; load more reuses that request, so a refresh must come first.
 */
package com.elvevik.fenvolin.ui.main.index;

import com.elvevik.fenvolin.data.model.request.ReqPage;
import com.elvevik.fenvolin.data.model.response.RespIndexGetIndexDatas;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.SupportCachePresenter;

import rx.Observable;

public class IndexPresenter extends SupportCachePresenter<IndexView> {

    int page = 1;
    int pageSize = 10;

    ReqPage request;

    @Override
    protected Observable createRefreshObservable() {
        page = 1;
        request = new ReqPage();
        request.setPage(page);
        request.setPageSize(pageSize);
        return getVapManager().getKdserverService().Index_GetIndexDatas(request);
    }

    @Override
    protected Observable createLoadMoreObservable() {
        request.setPage(page);
        return getVapManager().getKdserverService().Index_GetIndexDatas(request);
    }

    @Override
    protected void displayData(Object data, boolean refresh, boolean isCache) {
        super.displayData(data, refresh, isCache);
        // Only network results advance the page: refresh asks for page 1 and moves page to 2, the
        // next load more asks for 2 and moves it to 3; cached data changes nothing.
        if (!isCache) {
            page++;
        }
    }

    @Override
    protected String getCacheKey() {
        // Keyed by class name, so every IndexPresenter shares one cache entry.
        return this.getClass().getName();
    }

    @Override
    protected boolean isEmptyData(Object data) {
        if (data == null) {
            return true;
        }
        if (data instanceof RespIndexGetIndexDatas) {
            // Only the index list decides emptiness, so banners without index entries still count
            // as empty.
            return ((RespIndexGetIndexDatas) data).getIndexDatas() == null || ((RespIndexGetIndexDatas) data).getIndexDatas().isEmpty();
        }
        return false;
    }
}
