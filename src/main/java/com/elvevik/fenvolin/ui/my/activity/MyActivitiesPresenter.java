package com.elvevik.fenvolin.ui.my.activity;

import com.elvevik.fenvolin.data.model.request.ReqActivityList;
import com.elvevik.fenvolin.data.model.response.RespActivityList;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.RefreshLoadMorePresenter;

import rx.Observable;
import rx.Subscriber;

public class MyActivitiesPresenter extends RefreshLoadMorePresenter<ActivityView> {
    /**
     * The next page number to request. Pages start at 1.
     */
    private int pageIndex;

    @Override
    protected Observable createRefreshObservable() {
        // The refresh resets the counter and sends page 1. Its data advance it to 2 for the next
        // load-more.
        pageIndex = 1;
        return getVapManager().getKdserverService().My_GetActivtyList(new ReqActivityList().setPage(pageIndex).setPageSize(10));
    }

    @Override
    protected Observable createLoadMoreObservable() {
        // Sends the current page; it advances when its data arrive. After a refresh, load-more asks
        // for page 2, then 3, each with 10 items, and a retry after a failure asks the same page.
        return getVapManager().getKdserverService().My_GetActivtyList(new ReqActivityList().setPage(pageIndex).setPageSize(10));
    }

    @Override
    protected void dispatchData(Object data, boolean isRefresh) {
        pageIndex++;
        super.dispatchData(data, isRefresh);
    }

    @Override
    protected boolean isEmptyData(Object data) {
        // A null value, a value of another type, or a null or empty list all count as empty.
        if(data != null && data instanceof RespActivityList) {
            RespActivityList activity = (RespActivityList) data;
            if (activity.registedActivityDO() != null && !activity.registedActivityDO().isEmpty()) {
                return false;
            }
        }
        return true;
    }

    public void refreshActivity(final int position){
        // pages start at 1, so with a page size of 1 the item at list index position is on page position + 1
        getVapManager().getKdserverService().My_GetActivtyList(new ReqActivityList().setPage(position + 1).setPageSize(1)).subscribe(new Subscriber<RespActivityList>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(RespActivityList activityList) {
                onActivityLoaded(activityList);
            }

            private void onActivityLoaded(RespActivityList activityList) {
                // Uses the position captured when the request was made, not the list state at the
                // time the reply arrives.
                getView().updateActivity(activityList, position);
            }
        });
    }
}
