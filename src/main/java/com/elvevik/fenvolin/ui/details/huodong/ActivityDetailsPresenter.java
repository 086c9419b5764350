/*
 * Presenter for an activity details screen. A refresh requests the activity details and a
 * load-more requests comment pages of ten, sharing the page counter and server time kept here.
 * Each detail response also updates the share count, favorite count and favorite flag in the
 * details model. Ticket clicks log a stats event and open the ticket picker only after the status
 * has allowed joining. The remaining methods forward to the view only while it is attached.
 */
package com.elvevik.fenvolin.ui.details.huodong;

import android.os.Bundle;
import android.view.View;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.data.model.request.ReqActivityDetails;
import com.elvevik.fenvolin.data.model.request.ReqGetArticleComments;
import com.elvevik.fenvolin.data.model.response.RespActivityGetActivityDetail;
import com.elvevik.fenvolin.data.model.response.RespArticleComment;
import com.elvevik.fenvolin.ui.details.base.DetailsPresenter;

import java.util.ArrayList;

import rx.Observable;

/**
 * @desc: 活动详情逻辑层 <br/>
 * <p>
 */
public class ActivityDetailsPresenter extends DetailsPresenter<ActivityDetailsView> {
    /**
     * Only getStatusText changes this flag, so it stays false until a status of 1 has been
     * handled.
     */
    private boolean canJoin = false;

    /**
     * Server time taken from the last comment page displayed; a refresh sets it to the current
     * time. It is sent with every comment request.
     */
    private long systemTime;

    /**
     * Comment pages are 1-based: a refresh resets this to 1, and each displayed comment page
     * advances it.
     */
    private int page = 1;

    public ActivityDetailsPresenter() {
        setPageType(3);
    }

    public boolean canJoin() {
        return canJoin;
    }

    /**
     * Status 1 allows joining and tells the view. Statuses 2 and 3 forbid it. Any other value
     * leaves canJoin as it was and returns the ok_to_join text. For example, status 2 sets canJoin
     * to false and returns the sold-out text.
     */
    protected String getStatusText(int activtyStatus) {
        String text = getContext().getString(R.string.ok_to_join);

        switch (activtyStatus) {
            case 1:
                canJoin = true;
                text = getContext().getString(R.string.ok_to_join);
                if (isViewAttached()) {
                    getView().showJoinEnabled();
                }
                break;
            case 2:
                canJoin = false;
                text = getContext().getString(R.string.already_sold_out);
                break;
            case 3: // 已结束
                canJoin = false;
                text = getContext().getString(R.string.already_over);
                break;
            default:
                break;
        }

        return text;
    }

    /**
     * 构建详情请求
     */
    private ReqActivityDetails buildDetailsRequest() {
        ReqActivityDetails input = new ReqActivityDetails();
        input.setActivityId(getDetailsModel().getInfoId());
        return input;
    }

    private ReqGetArticleComments buildCommentsRequest() {
        ReqGetArticleComments input = new ReqGetArticleComments();
        input.setPage(page);
        // Every page holds at most ten comments. Page 3 therefore asks for comments 21 to 30.
        input.setPageSize(10);
        input.setArticleType(3);
        input.setArticleId(getDetailsModel().getInfoId());
        input.setSystemTime(systemTime);
        return input;
    }

    @Override
    protected Observable createRefreshObservable() {
        // Resetting before the request makes the next load-more start again at page 1 with the
        // current local time.
        page = 1;
        systemTime = System.currentTimeMillis();
        return getVapManager().getKdserverService().Huodong_GetActivityDetails(buildDetailsRequest());
    }

    @Override
    protected Observable createLoadMoreObservable() {
        // While cached data is on screen, load-more fetches fresh details instead of comments,
        // which also resets page and systemTime.
        return isCacheDisplayed() ? createRefreshObservable() : getVapManager()
                .getKdserverService().Details_GetComments(buildCommentsRequest());
    }

    @Override
    protected void cacheData(Object data) {
        super.cacheData(data);
        if (data instanceof RespActivityGetActivityDetail) {
            RespActivityGetActivityDetail resp = (RespActivityGetActivityDetail) data;
            getDetailsModel().setShareCount(resp.infoCount().shareCount());
            // When both the server and the model report the item as collected, the larger count is
            // kept. With 4 from the server and 5 locally, the count stays 5. In every other case
            // the server's count replaces the local one.
            if (resp.collected() && getDetailsModel().isFavorite()) { // 收藏数
                getDetailsModel()
                        .setFavoriteCount(Math.max(resp.infoCount().collectCount(), getDetailsModel().getFavoriteCount()));
            } else {
                getDetailsModel().setFavoriteCount(resp.infoCount().collectCount());
            }
            // The flag must be set after the count, because the check above reads the model's
            // previous flag.
            getDetailsModel().setFavorite(resp.collected());
        }
    }

    @Override
    protected void displayData(Object data, boolean refresh, boolean isCache) {
        super.displayData(data, refresh, isCache);
        if (data instanceof RespArticleComment) {
            RespArticleComment resp = (RespArticleComment) data;
            // The server time and page advance for any displayed comment page, cached or not. The
            // next request then asks for the following page against that server time.
            systemTime = resp.systemTime();
            ++page;
        }
    }


    @Override
    protected String getCacheKey() {
        // The key combines the class name and the info id, so each activity is cached separately.
        return getClass().getName() + "_id_" + getDetailsModel().getInfoId();
    }

    /**
     * A negative position logs apply_activity and any other position logs ticket. The picker opens
     * only when canJoin() is true and a view is attached. The cached data must be a
     * RespActivityGetActivityDetail.
     */
    void onTicketClicked(int position) {
        RespActivityGetActivityDetail datas = (RespActivityGetActivityDetail) getDetailsModel().getDetailData();

        if (position < 0){
            // 立即报名
            getStatsManager().createEvent("apply_activity")
                    .addParam("actv_id", String.valueOf(datas.activityId()))
                    .commit();
        }else{
            // 选票
            getStatsManager().createEvent("ticket")
                    .addParam("actv_id", String.valueOf(datas.activityId()))
                    .commit();
        }

        // The stats event is logged even when joining is not allowed.
        if (canJoin()) {
            if (isViewAttached()) {
                getView().showTicketPicker(position);
            }
        }
    }

    Bundle buildTicketBundle(int position) {
        RespActivityGetActivityDetail datas = (RespActivityGetActivityDetail) getDetailsModel().getDetailData();

        Bundle bundle = new Bundle();
        bundle.putString("activityid", String.valueOf(datas.activityId()));
        bundle.putString("address", datas.addressDetail());
        bundle.putString("timestart", datas.formattedTimeStart());
        bundle.putString("timeend", datas.formattedTimeEnd());
        // The cast lets the ticket list pass as a Serializable.
        bundle.putSerializable("tickets", (ArrayList)datas.tickets());
        bundle.putInt("position", position);

        return bundle;
    }

    public long getActivityId() {
        RespActivityGetActivityDetail datas = (RespActivityGetActivityDetail) getDetailsModel().getDetailData();
        // Returns 0 while no detail data is loaded.
        return datas != null ? datas.activityId() : 0;
    }

    /**
     * This and the following methods are ignored when no view is attached.
     */
    public void onCustomViewShown(View view) {
        if (isViewAttached()) {
            getView().showCustomView(view);
        }
    }

    public void onCustomViewHidden(View view) {
        if (isViewAttached()) {
            getView().hideCustomView(view);
        }
    }

    public void markUncollected() {
        if (isViewAttached()) {
            getView().showUncollected();
        }
    }

    public void onCommentsTabClick() {
        if (isViewAttached()) {
            getView().showCommentList();
        }
    }
}
