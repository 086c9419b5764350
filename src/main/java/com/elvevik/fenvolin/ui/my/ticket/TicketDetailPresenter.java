/*
 * Fetches the ticket detail for an activity and main contract and drives the view.
 * loadTicketDetail stores the ids, shows loading, and on a non-null response caches the detail and
 * shows it. refreshTicketDetail repeats the same request with the stored ids and tells the view
 * only when the ticket status differs from the cached one, so it relies on a load having stored
 * the ids and detail first.
 */
package com.elvevik.fenvolin.ui.my.ticket;

import com.elvevik.fenvolin.data.model.request.ReqRegistedActivityDetail;
import com.elvevik.fenvolin.data.model.response.RespRegistedActivityDetail;
import com.elvevik.fenvolin.ui.common.mvp.BasePresenter;

/**
 * Description:门票（门票、费用）详情
 */
public class TicketDetailPresenter extends BasePresenter<TicketDetailView> {

    /**
     * Last detail passed to the view; each refresh compares its status against this one.
     */
    private RespRegistedActivityDetail ticketDetail;
    private String activityId,mainContractId;

    public void loadTicketDetail(String activityId, String mainContractId) {

        this.activityId = activityId;
        this.mainContractId = mainContractId;

        getView().showLoading();
        getVapManager().getKdserverService().My_OrderDetail(new ReqRegistedActivityDetail(activityId,mainContractId)).subscribe(new rx.Subscriber<RespRegistedActivityDetail>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                getView().showError(e);
            }

            @Override
            public void onNext(RespRegistedActivityDetail detail) {
                onDetailLoaded(detail);
            }

            public void onDetailLoaded(RespRegistedActivityDetail respRegistedActivityDetail) {
                // A null response is treated as an error, so the view shows the error screen
                // instead of the content.
                if (respRegistedActivityDetail == null) {
                    getView().showError(new Throwable("Oops！好像掉线了"));
                    return;
                } else {
                    ticketDetail = respRegistedActivityDetail;
                    getView().showTicketDetail(respRegistedActivityDetail);
                    getView().showContent();
                }
            }
        });
    }

    //刷新状态
    public void refreshTicketDetail() {

        // Unlike the load, no loading state is shown, so the current page stays visible while the
        // request runs; errors still switch to the error view.
        getVapManager().getKdserverService().My_OrderDetail(new ReqRegistedActivityDetail(activityId,mainContractId)).subscribe(new rx.Subscriber<RespRegistedActivityDetail>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                getView().showError(e);
            }

            @Override
            public void onNext(RespRegistedActivityDetail detail) {
                onDetailRefreshed(detail);
            }

            public void onDetailRefreshed(RespRegistedActivityDetail detail) {
                notifyIfStatusChanged(detail);
            }
        });

    }

    /**
     * Null refreshed responses are ignored. For example, a cached status of 1 and a refreshed
     * status of 2 replaces the cache and calls onTicketStatusChanged, while 2 and 2 does nothing.
     */
    private void notifyIfStatusChanged(RespRegistedActivityDetail refreshedDetail){
        if(refreshedDetail!=null) {
            int refreshedStatus = refreshedDetail.ticketStatus();
            int originStatus = ticketDetail.ticketStatus();
            if (refreshedStatus != originStatus) {
                ticketDetail = refreshedDetail;
                getView().onTicketStatusChanged(refreshedDetail);
            }
        }
    }

}
