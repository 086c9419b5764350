/*
 * Builds paged requests for the message list and tells the refresh/load-more base presenter when a
 * response holds no messages. Refresh restarts at page 1. Load more reuses the current page
 * counter, which dispatchData advances after each response it is handed.
 */
package com.elvevik.fenvolin.ui.my.message;

import com.elvevik.fenvolin.data.model.request.ReqPage;
import com.elvevik.fenvolin.data.model.response.RespMessage;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.RefreshLoadMorePresenter;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.RefreshLoadMoreView;

import rx.Observable;

public class MessageListPresenter<V extends RefreshLoadMoreView> extends RefreshLoadMorePresenter<V> {
    ReqPage reqPage;
    /**
     * Next page to request. For example, refresh asks for page 1 and dispatchData bumps the
     * counter to 2, so the following load more asks for page 2.
     */
    int page = 1;
    int pageSize = 10;

    @Override
    protected Observable createRefreshObservable() {

        reqPage = new ReqPage();
        page = 1;
        reqPage.setPage(page);
        reqPage.setPageSize(pageSize);

        return getVapManager().getKdserverService().My_GetMessageList(reqPage);
    }

    @Override
    protected Observable createLoadMoreObservable() {

        reqPage = new ReqPage();
        reqPage.setPage(page);
        reqPage.setPageSize(pageSize);

        return getVapManager().getKdserverService().My_GetMessageList(reqPage);
    }

    @Override
    protected void dispatchData(Object data, boolean isRefresh) {
        page++;
        super.dispatchData(data, isRefresh);
    }

    @Override
    protected boolean isEmptyData(Object data) {
        return ((RespMessage) data).getMsgs() == null || ((RespMessage) data).getMsgs().size() == 0;
    }
}
