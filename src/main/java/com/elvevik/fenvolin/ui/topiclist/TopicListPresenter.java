package com.elvevik.fenvolin.ui.topiclist;

import com.elvevik.fenvolin.data.model.request.ReqTopicList;
import com.elvevik.fenvolin.data.model.response.RespTopicList;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.RefreshLoadMorePresenter;

import rx.Observable;
import rx.functions.Action1;

/**
 * Pages through topic.getTopicList. A refresh starts at page 1 and fixes the systemTime every
 * following page is asked against.
 */
public class TopicListPresenter extends RefreshLoadMorePresenter<TopicListView> {
    private int pageIndex;
    private long systemTime;

    @Override
    protected Observable createRefreshObservable() {
        pageIndex = 1;
        systemTime = System.currentTimeMillis();
        return getTopicList();
    }

    @Override
    protected Observable createLoadMoreObservable() {
        return getTopicList();
    }

    private Observable<RespTopicList> getTopicList() {
        ReqTopicList request = new ReqTopicList();
        request.setPage(pageIndex);
        request.setPageSize(10);
        request.setSystemTime(systemTime);
        return getVapManager().getKdserverService().Topic_GetTopicList(request)
                .doOnNext(new Action1<RespTopicList>() {
                    @Override
                    public void call(RespTopicList respTopicList) {
                        // The page advances when its data arrive, so a retry asks for the same page.
                        pageIndex++;
                        if (isViewAttached() && respTopicList != null) {
                            getView().setTopicCount(respTopicList.topicNum);
                        }
                    }
                });
    }

    @Override
    protected boolean isEmptyData(Object data) {
        // A null value, a value of another type, or a null or empty topic list all count as empty.
        if (data instanceof RespTopicList) {
            RespTopicList topicList = (RespTopicList) data;
            return topicList.topicDataList == null || topicList.topicDataList.isEmpty();
        }
        return true;
    }
}
