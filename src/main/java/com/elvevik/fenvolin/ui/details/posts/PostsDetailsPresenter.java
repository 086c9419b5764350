/*
 * Extends DetailsPresenter for a post. A refresh requests Post_GetPostDetail and resets paging,
 * and displayData advances the page and stores the server time from each comment page, so that
 * load-more asks for the next page against that time. Praise, cancel and delete requests ignore
 * their results and only report errors, which ErrorToastSubscriber shows as a toast. A successful
 * delete also posts PostsDeleteSuccessEvent on the default EventBus and tells the view.
 */
package com.elvevik.fenvolin.ui.details.posts;

import com.elvevik.fenvolin.data.model.request.ReqGetArticleComments;
import com.elvevik.fenvolin.data.model.request.ReqPostDelete;
import com.elvevik.fenvolin.data.model.request.ReqPostPraise;
import com.elvevik.fenvolin.data.model.request.ReqPostsDetails;
import com.elvevik.fenvolin.data.model.response.RespArticleComment;
import com.elvevik.fenvolin.data.model.response.RespPostsDetails;
import com.elvevik.fenvolin.ui.common.util.ErrorMessageUtils;
import com.elvevik.fenvolin.ui.details.base.DetailsPresenter;
import com.elvevik.fenvolin.ui.details.base.event.PostsDeleteSuccessEvent;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;

/**
 * Presenter for page type 5, a post. A refresh loads post.getPostDetail, and load-more fetches its
 * comments 10 at a time; the post can be praised and, by its author, deleted.
 */
public class PostsDetailsPresenter extends DetailsPresenter<DetailsView> {
    /**
     * The next comment page to request, counted from 1; it is reset on refresh and advanced only
     * when a RespArticleComment is displayed.
     */
    private int page = 1;
    /**
     * The time stamp sent with comment requests; it is set from the local clock on refresh, then
     * replaced with the server's value from each comment page.
     */
    private long systemTime;

    public PostsDetailsPresenter() {
        setPageType(5);
    }

    @Override
    protected Observable createRefreshObservable() {
        ReqPostsDetails request = new ReqPostsDetails();
        request.setPostId(getDetailsModel().getInfoId());
        page = 1;
        // Refresh restarts the comment list, so after pages 1 and 2 have loaded page is 3, and a
        // refresh sets it back to 1.
        systemTime = System.currentTimeMillis();
        return getVapManager().getKdserverService().Post_GetPostDetail(request);
    }

    @Override
    protected void displayData(Object o, boolean refresh, boolean isCache) {
        super.displayData(o, refresh, isCache);
        if (o instanceof RespArticleComment) {
            // Only comment pages move paging; the details response leaves page at 1, so the first
            // load-more asks for page 1.
            systemTime = ((RespArticleComment) o).systemTime();
            page++;
        }
    }

    @Override
    protected Observable createLoadMoreObservable() {
        // While cached data is on screen, load-more reloads the details instead of paging on from
        // the cached state.
        if (isCacheDisplayed()) {
            return createRefreshObservable();
        }
        ReqGetArticleComments comments = new ReqGetArticleComments();
        comments.setPage(page);
        comments.setPageSize(10);
        comments.setArticleType(getDetailsModel().getType());
        comments.setArticleId(getDetailsModel().getInfoId());
        comments.setSystemTime(systemTime);
        return getVapManager().getKdserverService().Details_GetComments(comments);
    }

    @Override
    protected String getCacheKey() {
        // Keyed by post id, so each post caches separately, for example
        // com.elvevik.fenvolin.ui.details.posts.PostsDetailsPresenter_id_42.
        return getClass().getName() + "_id_" + getDetailsModel().getInfoId();
    }

    public void praisePost(long postId) {
        ReqPostPraise request = new ReqPostPraise();
        request.setPostId(postId);
        // The response is ignored; only an error reaches the user, as a toast.
        getVapManager().getKdserverService().Post_AddPraise(request).subscribe(new ErrorToastSubscriber());
    }

    public void cancelPraisePost(long postId) {
        ReqPostPraise request = new ReqPostPraise();
        request.setPostId(postId);
        getVapManager().getKdserverService().Post_CancelPraise(request).subscribe(new ErrorToastSubscriber());
    }

    /**
     * Deletes the post; on success the page closes and its topic drops the post.
     */
    public void deletePost(final long postId) {
        ReqPostDelete request = new ReqPostDelete();
        request.setPostId(postId);
        getVapManager().getKdserverService().Post_DeletePost(request).subscribe(new ErrorToastSubscriber() {
            @Override
            public void onCompleted() {
                Object detail = getDetailsModel().getDetailData();
                // The topic id comes from the loaded details and is 0 when they are not a
                // RespPostsDetails.
                long topicId = detail instanceof RespPostsDetails ? ((RespPostsDetails) detail).getTopicId() : 0;
                // The event is posted even when the view has detached, so other screens can drop
                // the post; onDeleteSuccess is called only while a view is attached.
                EventBus.getDefault().post(new PostsDeleteSuccessEvent(topicId, postId));
                if (isViewAttached()) {
                    getView().onDeleteSuccess();
                }
            }
        });
    }

    /**
     * A failed request is told with a short message.
     */
    private class ErrorToastSubscriber extends Subscriber<Object> {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            // Checked because the request may finish after the view has detached.
            if (isViewAttached()) {
                getView().showToast(ErrorMessageUtils.getMessage(getContext(), e));
            }
        }

        @Override
        public void onNext(Object o) {
        }
    }
}
