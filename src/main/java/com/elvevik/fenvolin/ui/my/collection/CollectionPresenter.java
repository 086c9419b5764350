package com.elvevik.fenvolin.ui.my.collection;

import com.elvevik.fenvolin.data.model.request.ReqPage;
import com.elvevik.fenvolin.data.model.response.CollectionItem;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.RefreshLoadMorePresenter;

import java.util.List;

import rx.Observable;

/**
 * Paged collection list with 10 items per page; page holds the next page number to request.
 */
public class CollectionPresenter extends RefreshLoadMorePresenter<CollectionView> {

    private int page;

    @Override
    protected Observable createRefreshObservable() {
        // Refresh restarts at 1; each page's data advance it, so load-more then asks 2, 3, 4 and so on.
        page = 1;
        ReqPage input = new ReqPage();
        input.setPage(page);
        input.setPageSize(10);
        return getVapManager().getKdserverService().My_GetCollectInfoList(input);
    }

    @Override
    protected Observable createLoadMoreObservable() {
        ReqPage input = new ReqPage();
        // Sends the current page; it advances when its data arrive, so requesting again after a
        // failure asks for that page again.
        input.setPage(page);
        input.setPageSize(10);
        return getVapManager().getKdserverService().My_GetCollectInfoList(input);
    }

    @Override
    protected void dispatchData(Object data, boolean isRefresh) {
        page++;
        super.dispatchData(data, isRefresh);
    }

    // Requests the single item at the given position (page size 1)
    public void loadItemAt(int position) {
        ReqPage input = new ReqPage();
        // With a page size of 1, the page number picks a single item, so position is passed
        // straight through as the page.
        input.setPage(position);
        input.setPageSize(1);
        getVapManager().getKdserverService().My_GetCollectInfoList(input).subscribe(new rx.Subscriber() {
            @Override
            public void onNext(Object o) {
                handleItems((List<CollectionItem>) o);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                onLoadError(e,true);
            }

            public void handleItems(List<CollectionItem> collectionItems) {
                // Results are appended; an empty result is reported as no more data.
                if (!isEmptyData(collectionItems)) {
                    getView().appendData(collectionItems);
                } else {
                    getView().finishLoad();
                }
            }
        });

    }
}
