/*
 * Follows the same flow as IdeaDetailsPresenter but is constructed with page type 2. A refresh
 * fetches the content details and restarts comment paging. Each load-more fetches ten comments by
 * the stored page and timestamp, and displaying a comment response advances both. Content
 * responses also update the share count, favorite count and favorite flag on the shared details
 * model.
 */
package com.elvevik.fenvolin.ui.details.pingce;

import com.elvevik.fenvolin.data.model.request.ReqContentDetails;
import com.elvevik.fenvolin.data.model.request.ReqGetArticleComments;
import com.elvevik.fenvolin.data.model.response.RespArticleComment;
import com.elvevik.fenvolin.data.model.response.RespContentDetails;
import com.elvevik.fenvolin.ui.details.base.DetailsPresenter;
import com.elvevik.fenvolin.ui.details.base.itemview.DetailsAudioViewHolder;

import rx.Observable;

public class PingCeDetailsPresenter extends DetailsPresenter<PingCeDetailsView>{

    private int page = 1;
    /**
     * Timestamp sent with comment requests. It holds the local clock at refresh, then the value
     * from the last displayed comment response.
     */
    private long systemTime;

    public PingCeDetailsPresenter() {
        setPageType(2);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DetailsAudioViewHolder.releaseAll();
    }

    @Override
    protected Observable createRefreshObservable() {
        ReqContentDetails reqDetail = new ReqContentDetails();
        reqDetail.setInfoId(getDetailsModel().getInfoId());
        reqDetail.setType(getDetailsModel().getType());
        page = 1;
        systemTime = System.currentTimeMillis();
        return getVapManager().getKdserverService().Details_GetContent(reqDetail);
    }

    @Override
    protected Observable createLoadMoreObservable() {
        // 只显示了缓存时先重新加载内容
        if(isCacheDisplayed()){
            // When only cached data is shown, load-more refreshes the content instead, which also
            // resets page to 1.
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
    protected void cacheData(Object o) {
        super.cacheData(o);
        if (o instanceof RespContentDetails) {
            RespContentDetails details = (RespContentDetails) o;
            getDetailsModel().setShareCount(details.infoCount().shareCount());
            //处理服务器收藏数的不准确现象，如果收藏成功但服务器没更新收藏数
            if (details.collected() && getDetailsModel().isFavorite()) {
                getDetailsModel().setFavoriteCount(Math.max(details.infoCount().collectCount(), getDetailsModel().getFavoriteCount()));
            } else {
                getDetailsModel().setFavoriteCount(details.infoCount().collectCount());
            }
            getDetailsModel().setFavorite(details.collected());
        }
    }

    @Override
    protected void displayData(Object o, boolean refresh, boolean isCache) {
        super.displayData(o,refresh,isCache);
        if(o instanceof RespArticleComment){
            systemTime = ((RespArticleComment) o).systemTime();
            page++;
        }
    }

    @Override
    protected String getCacheKey() {
        // The key includes the class name, so an Idea presenter and this one never share an entry
        // for the same info id.
        return getClass().getName() + "_id_" + getDetailsModel().getInfoId();
    }
}
