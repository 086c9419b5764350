/*
 * Loads evaluation data page by page for the list screen, with refresh and load-more requests
 * sharing one request object. The page counter advances only after live data is displayed, so
 * cached results never move it.
 */
package com.elvevik.fenvolin.ui.main.pingce;

import com.elvevik.fenvolin.data.model.request.ReqPage;
import com.elvevik.fenvolin.data.model.response.RespPingCeGetPingCeDatas;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.SupportCachePresenter;

import rx.Observable;

public class PingCePresenter extends SupportCachePresenter<PingCeView> {

    int page = 1;
    ReqPage request;
    int pageSize = 10;


    @Override
    protected Observable createRefreshObservable() {
        // A refresh starts from page 1 with a new request that load-more keeps reusing.
        page = 1;
        request = new ReqPage();
        request.setPage(page);
        request.setPageSize(pageSize);
        return getVapManager().getKdserverService().PingCe_GetPingCeDatas(request);
    }

    @Override
    protected Observable createLoadMoreObservable() {
        // For example, a refresh requests page 1; showing live data moves the counter to 2, so the
        // next load-more asks for page 2.
        request.setPage(page);
        return getVapManager().getKdserverService().PingCe_GetPingCeDatas(request);
    }

    @Override
    protected boolean isEmptyData(Object data) {
        // A null response, or one with a null or empty index list, counts as empty.
        if(data == null){
            return true;
        }
        if(data instanceof RespPingCeGetPingCeDatas){

            return ((RespPingCeGetPingCeDatas) data).getIndexDatas() == null
                    || ((RespPingCeGetPingCeDatas) data).getIndexDatas().isEmpty() ;
        }

        return false;
    }

    @Override
    protected void displayData(Object data, boolean refresh, boolean isCache) {
        super.displayData(data, refresh, isCache);
        // For example, a cached page shown before the live response leaves the counter unchanged,
        // so live page 1 still moves it to 2.
        if(!isCache){
            page++;
        }
    }

    @Override
    protected String getCacheKey() {
        // The class name keeps this cache entry apart from other presenters' entries.
        return getClass().getName();
    }


}
