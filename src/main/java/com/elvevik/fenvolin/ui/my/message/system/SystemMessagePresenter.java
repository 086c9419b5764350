/*
 * Pages through the system message list for the refresh-and-load-more template. A refresh restarts
 * at page 1, load-more requests the current page, and each dispatched result advances page by one,
 * so requests go 1, 2, 3 with 10 items each. onDestroy also frees the adapter's voice players.
 */
package com.elvevik.fenvolin.ui.my.message.system;

import com.elvevik.fenvolin.data.model.request.ReqPage;
import com.elvevik.fenvolin.data.model.response.RespSystemMessage;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.RefreshLoadMorePresenter;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.RefreshLoadMoreView;

import java.util.List;

import rx.Observable;

public class SystemMessagePresenter<V extends RefreshLoadMoreView> extends RefreshLoadMorePresenter<V> {

    ReqPage request;
    int page = 1;
    int pageSize = 10;

    @Override
    protected Observable createRefreshObservable() {
        request = new ReqPage();
        // Resetting here means a refresh followed by its dispatch leaves page at 2, ready for the
        // next load-more.
        page = 1;
        request.setPage(page);
        request.setPageSize(pageSize);
        return getVapManager().getKdserverService().My_GetSystemMessageList(request);
    }

    @Override
    protected Observable createLoadMoreObservable() {
        request = new ReqPage();
        request.setPage(page);
        request.setPageSize(pageSize);
        return getVapManager().getKdserverService().My_GetSystemMessageList(request);
    }


    @Override
    protected void dispatchData(Object data, boolean refresh) {
        super.dispatchData(data, refresh);
        // page advances here, after the superclass has dispatched the data, not when the request
        // is made.
        page++;
    }

    @Override
    protected boolean isEmptyData(Object data) {
        List<RespSystemMessage> list = (List<RespSystemMessage>) data;
        // Both a null list and an empty list count as no data.
        return list == null || list.isEmpty();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SystemMessageAdapter.releaseAudioPlayers();
    }
}
