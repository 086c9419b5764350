/*
 * Shared presenter logic for detail pages. It reads the item id from the route, runs refresh
 * through the cache-aware base presenter, and keeps comments, favorites, votes, praise and share
 * counts in step with the server. All page state lives in one DetailsModel, which this presenter
 * creates, listens to and fills through cacheData after each refresh; its onChanged callback
 * pushes the share count and favorite state back to the view. EventBus subscribers (vote, head
 * image, share, share success) are active between onCreate and onDestroy and act only when the
 * event's info id matches the current item. Favorite changes update the model first and are rolled
 * back when the request fails.
 */
package com.elvevik.fenvolin.ui.details.base;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.application.IDLApplication;
import com.elvevik.fenvolin.business.route.RouteInfo;
import com.elvevik.fenvolin.business.share.ShareResult;
import com.elvevik.fenvolin.business.share.ShareService;
import com.elvevik.fenvolin.business.share.impl.ShareManagerImpl;
import com.elvevik.fenvolin.business.stats.event.ClickEvent;
import com.elvevik.fenvolin.business.util.ToastUtil;
import com.elvevik.fenvolin.data.model.common.AuthorData;
import com.elvevik.fenvolin.data.model.common.details.DetailsCommentData;
import com.elvevik.fenvolin.data.model.request.ReqAddComment;
import com.elvevik.fenvolin.data.model.request.ReqAddInfoShareNum;
import com.elvevik.fenvolin.data.model.request.ReqFav;
import com.elvevik.fenvolin.data.model.request.ReqPraise;
import com.elvevik.fenvolin.data.model.request.ReqSubmitVote;
import com.elvevik.fenvolin.data.model.response.RespActivityGetActivityDetail;
import com.elvevik.fenvolin.data.model.response.RespAddComment;
import com.elvevik.fenvolin.data.model.response.RespArticleComment;
import com.elvevik.fenvolin.data.model.response.RespContentDetails;
import com.elvevik.fenvolin.data.model.response.RespPostsDetails;
import com.elvevik.fenvolin.data.model.response.RespSubmitVoteResult;
import com.elvevik.fenvolin.ui.common.activity.IDLBaseActivity;
import com.elvevik.fenvolin.ui.common.callback.ActivityRequestCallback;
import com.elvevik.fenvolin.ui.common.route.Router;
import com.elvevik.fenvolin.ui.common.route.builders.ShareParamBuilder;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.RefreshLoadMoreException;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.SupportCachePresenter;
import com.elvevik.fenvolin.ui.details.DetailsModel;
import com.elvevik.fenvolin.ui.details.base.event.ImageEvent;
import com.elvevik.fenvolin.ui.details.base.event.ShareEvent;
import com.elvevik.fenvolin.ui.details.base.event.TypeEvent;
import com.elvevik.fenvolin.ui.details.base.event.VoteEvent;
import com.jalnelix.login.WdLogin;
import com.jalnelix.vap.android.Status;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;

public abstract class DetailsPresenter<V extends DetailsView> extends SupportCachePresenter<V> implements DetailsModel.DetailsModelListener{

    /**
     * Request code given to loginForResult in toggleCollect. It can serve as a switch case label
     * in handleActivityResult because it is a final int set from a constant expression (0x141,
     * i.e. 321).
     */
    protected final int loginRequestCode = 0x141;
    private DetailsModel detailHelper;
    /**
     * Set only when the route carries a non-empty id. While it stays false, refresh does nothing,
     * so a page without a usable id never loads.
     */
    private boolean hasRouteInfo = false;
    /**
     * Route parameter name that holds the id. setPageType switches it to "activityId" for type 3,
     * the same key choice trackDetailEvent makes for tracking.
     */
    private String idKey = "infoId";

    /**
     * The model is created here and this presenter registers as its listener, so model changes
     * come back through onChanged.
     */
    public DetailsPresenter(){
        detailHelper = new DetailsModel();
        detailHelper.setListener(this);
    }

    public DetailsModel getDetailsModel() {
        return detailHelper;
    }

    /**
     * For type 3 to change the id lookup, this must be called before onCreate runs loadFromRoute.
     * Any other type leaves the key as it was, which is "infoId" unless it was already switched.
     */
    protected void setPageType(int type) {
        detailHelper.setType(type);
        if(type == 3) {
            idKey = "activityId";
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Pairs with the unregister in onDestroy. Between the two calls, the @Subscribe methods
        // below receive events on the main thread.
        EventBus.getDefault().register(this);
        loadFromRoute();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * 从路由中获取id
     */
    public void loadFromRoute(){
        // With no route info at all, nothing happens: hasRouteInfo stays false and no invalid-id
        // message is shown.
        RouteInfo info = getRouteInfo();
        if (info != null) {
            Map<String, String> params = info.getParams();
            if (params != null && params.containsKey(idKey) && !TextUtils.isEmpty(params.get(idKey))) {
                hasRouteInfo = true;
                // The value is parsed as an int and widened to long, so "1024" becomes 1024L. A
                // non-numeric value throws NumberFormatException from here.
                detailHelper.setInfoId((long)Integer.parseInt(params.get(idKey)));
            }else{
                // Covers a missing or empty id parameter. hasRouteInfo stays false, so later
                // refresh calls are ignored.
                if (isViewAttached()) {
                    getView().showInvalidId();
                }
            }
        }
    }

    @Override
    public void refresh(boolean autoRefresh,boolean usePullRefresh) {
        // Gate for every refresh, including the one after a vote succeeds.
        if(hasRouteInfo)  {
            super.refresh(autoRefresh,usePullRefresh);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoteMessageEvent(VoteEvent event) {
        // Votes posted for other items are ignored, so only the page showing this item submits.
        if (event.getInfoId() == detailHelper.getInfoId()) {
            //采集投票关键字
            getStatsManager().createEvent("vote").addParam("infoId", String.valueOf(detailHelper.getInfoId())).commit();
            ReqSubmitVote reqSubmitVote = new ReqSubmitVote();
            reqSubmitVote.setInviteId("" + event.getInviteId());
            reqSubmitVote.setVoteKey(event.getVoteKey());
            // An empty selection is blocked only for logged-in users. A logged-out user's empty
            // vote is sent with the empty key list, and the error callback then starts login. The
            // view is cast to BaseDetailsActivity here and to IDLBaseActivity below, so this
            // handler expects the view to be such an activity.
            if (event.getKeys().isEmpty() && WdLogin.getInstance().isLoggedIn()) {
                //没有选中任何投票选项提示
                ToastUtil.showToast((BaseDetailsActivity) getView(), "至少选择一项");
                return;
            } else {
                reqSubmitVote.setKeys(event.getKeys());
            }
            getVapManager().getKdserverService().Details_SubmitVote(reqSubmitVote, new ActivityRequestCallback<RespSubmitVoteResult>((IDLBaseActivity) getView()) {
                @Override
                protected void onResult(RespSubmitVoteResult data) {
                    // On success the page reloads without auto or pull refresh, and the new vote
                    // state comes from the server. The reload still passes through the
                    // hasRouteInfo gate.
                    DetailsPresenter.this.refresh(false, false);
                }

                @Override
                protected void onError(Status vapStatus) {
                    // Login is started only when the user is logged out. An error for a logged-in
                    // user gets no further handling in this method.
                    if (!WdLogin.getInstance().isLoggedIn()) {
                        WdLogin.getInstance().login((BaseDetailsActivity) DetailsPresenter.this.getView());
                    }
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateHeadImgEvent(ImageEvent event) {
        // The image update is dropped when the id differs or the view is detached.
        if (event.getInfoId() == detailHelper.getInfoId() && isViewAttached()) {
            getView().updateHeadImage(event.getImage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareEvent(ShareEvent event) {
        if (event.getInfoId() == detailHelper.getInfoId()) {
            // shareDetail records the tracking event even when the view turns out to be detached.
            shareDetail(event.getContext(), event.getShareType(), event.getFromSource());
        }
    }

    /**
     * 添加评论
     *
     * @param replyTo 被回复的评论，null表示回复原文
     */
    public void addComment(final String comment, final DetailsCommentData replyTo) {
        // Detail data is null until a refresh has cached something, so a comment cannot be sent
        // before the page has loaded.
        Object detail = detailHelper.getDetailData();
        if (detail == null) {
            if (isViewAttached()) {
                getView().showError(new RefreshLoadMoreException
                        ("页面数据错误"), true);
            }
            return;
        }
        // The author id comes from whichever of the three response types the cached detail is. A
        // null author object leaves it null.
        String authorId = null;
        if (detail instanceof RespContentDetails) {
            authorId = ((RespContentDetails) detail).authorData() == null ? null : ((RespContentDetails) detail).authorData()
                    .userId();
        } else if (detail instanceof RespActivityGetActivityDetail) {
            authorId = ((RespActivityGetActivityDetail) detail).author() == null ? null : ((RespActivityGetActivityDetail) detail).author()
                    .getUserId();
        } else if (detail instanceof RespPostsDetails) {
            authorId = ((RespPostsDetails) detail).getAuthorData() == null ? null : ((RespPostsDetails) detail).getAuthorData()
                    .userId();
        }
        // Detail types other than the three handled above, or a missing author, report that comments
        // are not supported. Because this goes through onAddCommentResult, the text is saved as a
        // draft.
        if (authorId == null) {
            if (isViewAttached()) {
                onAddCommentResult(comment, new RefreshLoadMoreException(getAppResources().getString(R.string.idl_detail_not_support_comment)), null,
                        replyTo);
            }
            return;
        }
        // The entity type sent is the page type set through setPageType.
        ReqAddComment request = new ReqAddComment();
        request.setArticleId(detailHelper.getInfoId()); //id
        request.setArticleAuthorId(authorId); //作者id
        request.setContext(comment); //评论内容
        request.setEntityType(detailHelper.getType()); //文章类型
        // A null reply id means the comment is on the item itself rather than on another comment.
        request.setReplyId(replyTo == null ? null : replyTo.getId());

        getVapManager().getKdserverService().Add_Comment(request).subscribe(new Subscriber<RespAddComment>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Failure uses the same result handler with no response, which saves the text as a
                // draft and shows the error.
                onAddCommentResult(comment, e, null,null);
            }

            @Override
            public void onNext(RespAddComment respAddComment) {
                // A response from the server counts as success even if its status marks it as
                // pending review; onAddCommentResult tells those cases apart.
                onAddCommentResult(comment, null, respAddComment, replyTo);
            }
        });
    }

    private void onAddCommentResult(String comment, Throwable throwable, RespAddComment response, DetailsCommentData replyTo) {
        // Success needs both no error and a non-null response. Any other combination falls to the
        // draft-saving branch.
        if (throwable == null && response != null) {
            //添加评论成功
            detailHelper.removeComment(); //清除草稿
            if (isViewAttached()) {
                // Status -2 shows the pending-review message and inserts nothing locally. Any
                // other status shows the success message and may insert the comment locally.
                if (response.status() == -2) {
                    //提示审核中
                    getView().showMessage(IDLApplication.getInstance().getString(R.string.idl_detail_add_comment_success_verify));
                } else {
                    //提示评论成功
                    getView().showMessage(IDLApplication.getInstance().getString(R.string.idl_detail_add_comment_success));
                    //在本地插入评论
                    if (WdLogin.getInstance().isLoggedIn() && WdLogin.getInstance().loadLoginResponse() != null
                            && WdLogin.getInstance().loadLoginResponse().info != null) {
                        //评论数据
                        DetailsCommentData commentData = new DetailsCommentData();
                        // Reached only when the user is logged in and the stored login response
                        // carries profile info. Otherwise the success message is still shown, but
                        // nothing is inserted. The local item is built from login data and the
                        // server's comment id.
                        commentData.setInfoId(detailHelper.getInfoId());
                        //作者数据
                        AuthorData authorData = new AuthorData();
                        authorData.setHeadImage(WdLogin.getInstance().loadLoginResponse().info.headImgUrl);
                        authorData.setUserId(WdLogin.getInstance().getUserId());
                        authorData.setNickName(WdLogin.getInstance().loadLoginResponse().info.nickName);
                        commentData.setAuthor(authorData);
                        //被回复的用户
                        commentData.setReplyUser(replyTo == null ? null : replyTo.getAuthor());
                        //评论内容
                        commentData.setContent(comment);
                        //创建时间
                        commentData.setGmtCreate(System.currentTimeMillis());
                        //时距
                        commentData.setTimeToNow(getAppResources().getString(R.string.just_now));
                        //ID
                        commentData.setId(response.commentId());
                        //评论正文
                        commentData.setReplyCommentContent(replyTo == null || replyTo.getContent() == null ? "" : replyTo.getContent());
                        // The comment is stamped with the current time and the "just now" label.
                        // The replied-to text becomes an empty string when there is no target or
                        // it has no content.
                        getView().insertComment(commentData);
                    }
                }
            }
        } else {
            //添加评论失败，保存草稿
            detailHelper.saveComment(comment);
            // The draft is saved whether or not the view is attached, so the text is kept even
            // when nothing can be shown.
            if (isViewAttached()) {
                if (throwable == null) {
                    // The case with no error and no response gets the generic failure message.
                    throwable = new RefreshLoadMoreException(getAppResources().getString(R.string.idl_detail_add_comment_failure));
                }
                getView().showErrorWithEnd(throwable, true, false);
            }
        }
    }

    /**
     * 切换收藏状态
     *
     * @param context
     */
    public void toggleCollect(Context context) {
        //收藏前已经获取到文章基本信息
        if (detailHelper.getDetailData() == null) {
            // No detail means no favorite state has been loaded yet, so the toggle is ignored.
            return;
        }
        //采集收藏关键字
        getStatsManager().createEvent("collect").addParam("infoId", String.valueOf(detailHelper.getInfoId())).commit();
        // When the user is not logged in, the toggle is deferred. handleActivityResult then adds
        // the collect once login has succeeded, whatever it was before.
        if (!WdLogin.getInstance().isLoggedIn()) {
            // The outcome arrives in handleActivityResult under loginRequestCode.
            WdLogin.getInstance().loginForResult(context, loginRequestCode);
        } else {
            // The direction follows the model's current flag. The change shows up at once because
            // both paths update the model before sending the request.
            if (detailHelper.isFavorite()) {
                cancelCollect();
            } else {
                addCollect();
            }
        }
    }

    @Override
    protected boolean isEmptyData(Object data) {
        // A comment response is empty when its list is null or has size 0. Any other type uses the
        // base rule.
        if(data instanceof RespArticleComment){
            return (((RespArticleComment)data).comments() == null || ((RespArticleComment)data).comments().size() == 0);
        }else{
            return super.isEmptyData(data);
        }
    }

    @Override
    protected void displayData(Object data, boolean refresh,boolean isCache) {
        // The base presenter shows the data first. Only refresh results are then stored as the
        // page's detail, so data that arrives without refresh set does not replace the cached
        // detail.
        super.displayData(data, refresh,isCache);
        if(refresh)  {
            cacheData(data);
        }
    }

    /**
     * 缓存数据(数据可能为空)
     * @param data
     */
    protected void cacheData(Object data) {
        // Data may be null; it is stored as is, and the view is still asked to redraw from the
        // model.
        detailHelper.setDetailData(data);
        if (isViewAttached()) {
            getView().refreshDetail();
        }
    }

    /**
     * 添加收藏
     */
    protected void addCollect() {
        // Optimistic update: the model is marked before the request. A failed request rolls it
        // back only if the view is still attached.
        markCollected();
        ReqFav request = new ReqFav();
        request.setType(detailHelper.getType());
        request.setInfoId(detailHelper.getInfoId());
        Observable<Object> observable = getVapManager().getKdserverService().Collect_AddInfoCollect(request);
        Subscriber<Object> subscriber = new Subscriber<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) {  //添加接口调用失败,取消收藏
                    // Rolls back the earlier mark and lowers the count by one.
                    markUncollected();
                }
            }

            @Override
            public void onNext(Object o) {

            }
        };
        observable.subscribe(subscriber);
    }

    /**
     * 将当前文章数据标记为已收藏
     */
    private void markCollected() {
        // The guard makes repeated calls harmless. With a count of 5 and the flag false, the first
        // call gives true and 6; a second call changes nothing.
        if (!detailHelper.isFavorite()) {
            detailHelper.setFavorite(true);
            detailHelper.setFavoriteCount(detailHelper.getFavoriteCount() + 1);
        }
    }

    /**
     * 取消收藏
     */
    private void cancelCollect() {
        // Optimistic removal, mirroring addCollect. A failed request restores the mark only if the
        // view is attached.
        markUncollected();
        ReqFav request = new ReqFav();
        request.setType(detailHelper.getType());
        request.setInfoId(detailHelper.getInfoId());
        Observable<Object> observable = getVapManager().getKdserverService().Collect_CancelInfoCollect(request);
        Subscriber<Object> subscriber = new Subscriber<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) {  //取消收藏接口调用失败,添加收藏
                    // markCollected's guard keeps the restore from counting twice if the flag was
                    // already set again.
                    markCollected();
                }
            }

            @Override
            public void onNext(Object o) {

            }
        };
        observable.subscribe(subscriber);
    }

    /**
     * 将当前文章数据标记为未收藏
     */
    private void markUncollected() {
        // Mirror guard: a count of 6 with the flag true becomes false and 5. A second call leaves
        // it unchanged, so the count is not lowered twice.
        if (detailHelper.isFavorite()) {
            detailHelper.setFavorite(false);
            detailHelper.setFavoriteCount(detailHelper.getFavoriteCount() - 1);
        }
    }

    /**
     * Fire and forget: no local state changes, and the result and any error are ignored.
     */
    public void praiseComment(final int commentId) {
        ReqPraise request = new ReqPraise();
        request.setCommentId(commentId);
        Observable<Object> observable = getVapManager().getKdserverService().Coment_AddPraise(request);
        Subscriber<Object> subscriber = new Subscriber<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {

            }
        };
        observable.subscribe(subscriber);
    }

    /**
     * Same pattern as praiseComment, with the cancel endpoint; nothing local is changed.
     */
    public void cancelPraise(final int commentId) {
        ReqPraise request = new ReqPraise();
        request.setCommentId(commentId);
        Observable<Object> observable = getVapManager().getKdserverService().Coment_CancelPraise(request);
        Subscriber<Object> subscriber = new Subscriber<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {

            }
        };
        observable.subscribe(subscriber);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareSuccessEvent(TypeEvent event) {
        // Both id and type must match, since items of different types may share an id. Each
        // matching event adds one to the share count.
        if (event.getInfoId() == detailHelper.getInfoId() && event.getType() == detailHelper.getType()) {
            detailHelper.setShareCount(detailHelper.getShareCount() + 1);
        }
    }

    /**
     * 刷新分享数和收藏状态
     */
    @Override
    public void onChanged() {
        // Both updates are skipped when the view is detached. The model keeps its values, and the
        // view reads them again on the next call.
        if(isViewAttached())  {
            getView().updateShareNum(detailHelper.getShareCount());
            getView().updateCollectState(detailHelper.isFavorite(), detailHelper.getFavoriteCount());
        }
    }

    /**
     * Static, so it holds only the item id and type and not the presenter. It reports back to
     * presenters through the TypeEvent that onShareSuccessEvent receives.
     */
    public static class ShareHandler implements ShareManagerImpl.ShareCallBackListener {

        public long infoId;

        public int infoType;

        public ShareHandler(long id, int type) {
            infoId = id;
            infoType = type;
        }

        private void addShareNum() {
            // The success toast appears before the count request is sent, whatever that request's
            // outcome.
            ToastUtil.showToast(IDLApplication.getInstance(), R.string.share_success);
            ReqAddInfoShareNum info = new ReqAddInfoShareNum();
            info.setType(infoType);
            info.setInfoId(infoId);
            Observable<Object> observable = IDLApplication.getInstance().getBusinessComponent().getVapService()
                    .getKdserverService().Info_AddInfoShareNum(info);
            Subscriber<Object> subscriber = new Subscriber<Object>() {
                @Override
                public void onCompleted() {
                    // Posted only on completion, not on error, so local share counts grow only
                    // after the server call has finished without error.
                    EventBus.getDefault().post(new TypeEvent(infoType, infoId));
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(Object o) {

                }
            };
            observable.subscribe(subscriber);
        }

        @Override
        public void onShareResult(ShareResult result) {
            //分享成功并且分享类型不为7时，需要调用接口增加分享数量
            if (result.getResultCode() == 0 && result.getShareType() != 7) {
                addShareNum();
            }

        }

        @Override
        public void onShareStatus(int status) {
            // The share status is tracked as the channel value under the "share_type" key.
            trackDetailEvent(infoId, infoType, status, "share_type");
        }

    }

    /**
     * 追踪埋点事件
     */
    public static void trackDetailEvent(long infoId, int type, int shareStatus, String traceKey) {
        // Type 3 uses the "activityId" key, matching the route key that setPageType picks.
        String keyId = "infoId";
        if (type == 3) {
            keyId = "activityId";
        }
        ClickEvent event = IDLApplication.getInstance().getBusinessComponent().getStatsManager().createEvent(traceKey).addParam(keyId, String
                .valueOf(infoId));
        // A negative status leaves out the channel; openShareRoute passes -1 for this reason.
        if (shareStatus >= 0) {
            event.addParam("channel", String.valueOf(shareStatus));
        }
        event.commit();
    }

    /**
     * 分享到平台
     *
     * @param type 选中的分享平台
     */
    public void shareDetail(Context context, int type, String traceKey) {
        // Tracking happens before the attach check, so a detached presenter still records the
        // event.
        trackDetailEvent(detailHelper.getInfoId(), detailHelper.getType(), type, traceKey);
        if(!isViewAttached()) {
            return;
        }
        RespContentDetails.ShareBean shareBean = null;
        Object detail = detailHelper.getDetailData();
        // Only content and activity details carry share data. Posts details, or no detail at all,
        // leave shareBean null, and nothing is shared.
        if (detail instanceof RespContentDetails) {
            shareBean = ((RespContentDetails) detail).share();
        } else if (detail instanceof RespActivityGetActivityDetail) {
            shareBean = ((RespActivityGetActivityDetail) detail).share();
        }
        if (shareBean != null) {
            ShareService manager = IDLApplication.getInstance().getBusinessComponent().getShareService();
            ShareHandler handler = new ShareHandler(detailHelper.getInfoId(), detailHelper.getType());
            // The handler is registered with the service before the share starts, so the service
            // has the callback for this item's id and type.
            manager.shareTo(handler);
            manager.share(context, shareBean.title(), shareBean.desc(), shareBean.img(), shareBean.url(), type);
        }
    }

    public void openShareRoute(Context context) {
        // No share is offered before detail data has been cached.
        if(detailHelper.getDetailData() == null) {
            return;
        }
        trackDetailEvent(detailHelper.getInfoId(), detailHelper.getType(), -1, "share");
        if(!isViewAttached()) {
            return;
        }
        ShareParamBuilder builder = new ShareParamBuilder();
        RespContentDetails.ShareBean shareBean = null;
        Object detail = detailHelper.getDetailData();
        if (detail instanceof RespContentDetails) {
            shareBean = ((RespContentDetails) detail).share();
        } else if (detail instanceof RespActivityGetActivityDetail) {
            shareBean = ((RespActivityGetActivityDetail) detail).share();
        }
        if (shareBean != null) {
            builder.setImage(shareBean.img());
            builder.setContent(shareBean.desc());
            builder.setUrl(shareBean.url());
            builder.setTitle(shareBean.title());
            ShareService manager = IDLApplication.getInstance().getBusinessComponent().getShareService();
            ShareHandler handler = new ShareHandler(detailHelper.getInfoId(), detailHelper.getType());
            manager.shareTo(handler);
            // The chooser is opened with the title, description, image and url from the share
            // data. The handler registered just above stays with the share service.
            Router.openChooseShare(context, builder);
        }
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Reached after the login started by toggleCollect. Whatever the favorite state was
            // before, a successful login always leads to an add, and markCollected's guard
            // prevents counting it twice.
            case loginRequestCode:
                // A successful login leads to an add, and markCollected's guard prevents a
                // double count.
                if (WdLogin.getInstance().isLoggedIn()) {
                    addCollect();
                }
                // True is returned for this request code even when the login failed. Other codes
                // return false, leaving them to the caller.
                return true;
            default:
                return false;
        }
    }
}
