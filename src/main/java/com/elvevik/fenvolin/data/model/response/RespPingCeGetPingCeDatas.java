/*
 * Holds one page of the review list as two lists, banners and indexDatas, both null until set. The
 * nested Banner and PingCeItem subclass the same-named types of RespIndexGetIndexDatas without
 * adding members, so they carry exactly the parent fields under this class's names.
 */
package com.elvevik.fenvolin.data.model.response;

import com.elvevik.fenvolin.model.IModel;

import java.util.List;

/**
 * One page of the review list: banners and review items.
 */
public class RespPingCeGetPingCeDatas implements IModel {

    private List<Banner> banners;
    private List<PingCeItem> indexDatas;

    public List<Banner> getBanners() {
        return banners;
    }

    public void setBanners(List<Banner> banners) {
        this.banners = banners;
    }

    public List<PingCeItem> getIndexDatas() {
        return indexDatas;
    }

    public void setIndexDatas(List<PingCeItem> indexDatas) {
        this.indexDatas = indexDatas;
    }

    public static class Banner extends RespIndexGetIndexDatas.Banner {
    }

    public static class PingCeItem extends RespIndexGetIndexDatas.PingCeItem {
    }
}
