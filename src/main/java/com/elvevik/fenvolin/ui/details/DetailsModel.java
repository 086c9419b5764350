/*
 * Holds the state of one detail page (item id, type, favorite flag and counts, and loaded detail
 * data) and tells a single registered listener when the favorite or share values change. Unsent
 * comment drafts live in a static map shared by every instance. The map is keyed by the current id
 * and type, so set the id and type before saving, reading or removing a draft.
 */
package com.elvevik.fenvolin.ui.details;

import java.util.HashMap;
import java.util.Map;

public class DetailsModel {

    private long infoId;//资讯Id
    private int type;//资讯类型

    private boolean favorite;//点赞
    private int favoriteCount;//点赞数
    private int shareCount;//分享数
    /**
     * Left null until details load; the activity will not open comment input while this is null.
     */
    private Object detailData;//详情数据


    /**
     * Static, so a draft outlives the page and is found again by any model with the same id and
     * type.
     */
    private static Map<Long, String> commentCache = new HashMap<>();


    public long getInfoId() {
        return infoId;
    }

    public void setInfoId(long infoId) {
        this.infoId = infoId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        // Only the favorite, favorite-count and share-count setters notify; the id, type and
        // detail-data setters do not.
        this.favorite = favorite;
        notifyListener();
    }

    public int getFavoriteCount() {
        return favoriteCount;
    }

    public void setFavoriteCount(int favoriteCount) {
        this.favoriteCount = favoriteCount;
        notifyListener();
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
        notifyListener();
    }

    public Object getDetailData() {
        return detailData;
    }

    public void setDetailData(Object detailData) {
        this.detailData = detailData;
    }

    public void saveComment(String comment) {
        // Key packs type into the last decimal digit: infoId 42, type 3 gives 423.
        long key = infoId * 10 + type;
        commentCache.put(key, comment);
    }

    public void removeComment() {
        long key = infoId * 10 + type;
        commentCache.remove(key);
    }

    public String getComment() {
        long key = infoId * 10 + type;
        // Returns null when no draft is stored for this key.
        return commentCache.get(key);
    }

    //UI数据更新监听
    public interface DetailsModelListener{
        void onChanged();
    }

    private DetailsModelListener listener;

    /**
     * Keeps one listener; a later call replaces the earlier one, and null stops notifications.
     */
    public void setListener(DetailsModelListener uiUpdateListener){
        listener = uiUpdateListener;
    }

    private void notifyListener() {
        if (listener != null){
            listener.onChanged();
        }
    }
}
