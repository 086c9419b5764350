/*
 * Loads a topic and its posts for the details screen and handles actions on them. A refresh resets
 * paging and concatenates the topic request with the first posts request, so the topic arrives
 * before its first page. Each posts response advances the page number and the loaded count through
 * doOnNext. Load-more reruns the refresh while cached data is on screen, completes empty once all
 * posts are loaded, and otherwise fetches the next page. Topic responses update the share count
 * and the header, and praise events from the list are sent to the server.
 */
package com.elvevik.fenvolin.ui.details.topic;

import android.content.Context;

import com.elvevik.fenvolin.data.model.common.details.DetailsPostData;
import com.elvevik.fenvolin.data.model.common.details.TopicDetailsHeadImgData;
import com.elvevik.fenvolin.data.model.request.ReqPostPraise;
import com.elvevik.fenvolin.data.model.request.ReqTopicDetails;
import com.elvevik.fenvolin.data.model.request.ReqTopicPosts;
import com.elvevik.fenvolin.data.model.response.RespTopicDetails;
import com.elvevik.fenvolin.ui.common.route.RouteHelper;
import com.elvevik.fenvolin.ui.details.base.DetailsPresenter;
import com.elvevik.fenvolin.ui.details.base.event.PraiseEvent;
import com.jalnelix.login.WdLogin;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

/**
 * Presenter for page type 4, a topic. A refresh loads topic.getTopicDetail and then the first page
 * of its posts; load-more fetches the next pages of posts, 10 at a time, until all are loaded.
 */
public class TopicDetailsPresenter extends DetailsPresenter<TopicDetailsView> {
    /**
     * Next posts page to request, starting at 1; it is incremented after each non-null page.
     */
    private int page = 1;
    /**
     * Time of the last refresh, sent with every posts request of that load.
     */
    private long systemTime;
    /**
     * Total as reported by the latest page; it stays 0 until a page arrives.
     */
    private int totalPosts;
    /**
     * Only latestPosts are counted, so hot posts never move this toward totalPosts.
     */
    private int loadedPosts;

    public TopicDetailsPresenter() {
        setPageType(4);
    }

    @Override
    protected Observable createRefreshObservable() {
        ReqTopicDetails request = new ReqTopicDetails();
        request.setTopicId(getDetailsModel().getInfoId());
        // Reset before the posts request is built, so getPosts below asks for page 1 with the new
        // systemTime.
        page = 1;
        loadedPosts = 0;
        systemTime = System.currentTimeMillis();
        // concat subscribes to the posts request only after the topic request completes, so the
        // topic's items are staged before the first page.
        return Observable.concat(getVapManager().getKdserverService().Topic_GetTopicDetail(request), getPosts());
    }

    @Override
    protected Observable createLoadMoreObservable() {
        if (isCacheDisplayed()) {
            return createRefreshObservable();
        }
        // For example, with totalPosts 25, pages of 10, 10 and 5 bring loadedPosts to 25 and the
        // next load-more completes empty. Before any page arrives both values are 0, so a
        // load-more then also completes empty.
        if (loadedPosts >= totalPosts) {
            return Observable.empty();
        }
        return getPosts();
    }

    private Observable<DetailsPostData> getPosts() {
        ReqTopicPosts request = new ReqTopicPosts();
        request.setTopicId(getDetailsModel().getInfoId());
        request.setPage(page);
        request.setPageSize(10);
        request.setSystemTime(systemTime);
        return getVapManager().getKdserverService().Topic_GetTopicPosts(request).doOnNext(new Action1<DetailsPostData>() {
            @Override
            public void call(DetailsPostData data) {
                // A null page leaves paging unchanged, so the same page is requested again next
                // time.
                if (data != null) {
                    page++;
                    totalPosts = data.totalNum;
                    loadedPosts += data.latestPosts == null ? 0 : data.latestPosts.size();
                }
            }
        });
    }

    @Override
    protected String getCacheKey() {
        // One cache entry per topic id: the class name, then _id_, then the id, for example _id_42
        // at the end.
        return getClass().getName() + "_id_" + getDetailsModel().getInfoId();
    }

    /**
     * Only the topic itself is the page's detail; a page of posts leaves it as it is.
     */
    @Override
    protected void cacheData(Object o) {
        if (o instanceof RespTopicDetails) {
            super.cacheData(o);
            RespTopicDetails details = (RespTopicDetails) o;
            // When infoCount is absent the share count keeps its previous value.
            if (details.infoCount() != null) {
                getDetailsModel().setShareCount(details.infoCount().shareCount());
            }
            TopicDetailsHeadImgData head = new TopicDetailsHeadImgData();
            head.setImgUrl(details.imgUrl());
            head.setJoiners(details.joiners());
            head.setJoinerNum(details.joinerNum());
            // With no view attached the header is skipped, not queued for later.
            if (isViewAttached()) {
                getView().showHeadImg(head);
            }
        }
    }

    public String getTopicTitle() {
        Object detail = getDetailsModel().getDetailData();
        // Null whenever the model's detail data is not a topic response.
        return detail instanceof RespTopicDetails ? ((RespTopicDetails) detail).title() : null;
    }

    /**
     * Opens the new-post screen of this topic; logged out, the login screen comes first.
     */
    public void joinTopic(Context context) {
        if (!WdLogin.getInstance().isLoggedIn()) {
            WdLogin.getInstance().login(context);
            return;
        }
        RouteHelper.openCreatePost(context, getDetailsModel().getInfoId(), getTopicTitle());
    }

    /**
     * A post of this topic praised or unpraised in the list; logged out, the login screen opens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPraiseEvent(PraiseEvent event) {
        // Events about posts of other topics are ignored.
        if (event.getTopicId() != getDetailsModel().getInfoId()) {
            return;
        }
        if (!WdLogin.getInstance().isLoggedIn()) {
            WdLogin.getInstance().login(getContext());
            return;
        }
        ReqPostPraise request = new ReqPostPraise();
        request.setPostId(event.getPostId());
        Observable<Object> observable = event.isPraise()
                ? getVapManager().getKdserverService().Post_AddPraise(request)
                : getVapManager().getKdserverService().Post_CancelPraise(request);
        // Nothing is done with the result or an error, and the subscription is not stored.
        observable.subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Object o) {
            }
        });
    }
}
