/*
 * Presenter for the collection list. It supplies the paged request observables that the
 * refresh/load-more base class subscribes to, and it can fetch one extra record on demand. Refresh
 * and load-more share the page counter, and refresh resets it. Every request goes to the service's
 * My_GetCollectInfoList with a ReqPage.
 */
package com.elvevik.fenvolin.ui.my.collection;

import com.elvevik.fenvolin.data.model.request.ReqPage;
import com.elvevik.fenvolin.data.model.response.CollectionItem;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.RefreshLoadMorePresenter;

import java.util.List;

import rx.Observable;

public class CollectionPresenter extends RefreshLoadMorePresenter<CollectionView> {

    /**
     * Next page number to request. Refresh sets it to 1, and it advances each time a request is
     * built; before any refresh it is 0.
     */
    private int page;

    @Override
    protected Observable createRefreshObservable() {
        page = 1;
        ReqPage input = new ReqPage();
        // The post-increment sends page 1 and leaves the counter at 2, so the next load-more asks
        // for page 2 with 10 items per page.
        input.setPage(page++);
        input.setPageSize(10);
        return getVapManager().getKdserverService().My_GetCollectInfoList(input);
    }

    @Override
    protected Observable createLoadMoreObservable() {
        ReqPage input = new ReqPage();
        input.setPage(page++);
        input.setPageSize(10);
        return getVapManager().getKdserverService().My_GetCollectInfoList(input);
    }

    // Requests the single item at the given position (page size 1)
    public void loadItemAt(int position) {
        ReqPage input = new ReqPage();
        input.setPage(position);
        input.setPageSize(1);
        // With page size 1 the page number picks out a single record. A non-empty result goes to
        // appendData, an empty one ends loading through finishLoad, and errors reach onLoadError
        // with true.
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
                if (!isEmptyData(collectionItems)) {
                    getView().appendData(collectionItems);
                } else {
                    getView().finishLoad();
                }
            }
        });

    }
}
