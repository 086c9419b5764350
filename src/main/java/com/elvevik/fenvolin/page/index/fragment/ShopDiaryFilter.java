/*
 * Converts one index entry into an IndexShopDiary holding only id, title, image URL and source;
 * prices and the other fields of the entry are dropped.
 */
package com.elvevik.fenvolin.page.index.fragment;

import com.elvevik.fenvolin.page.index.model.IndexShopDiary;
import com.elvevik.fenvolin.page.index.model.IndexDO;
import com.elvevik.fenvolin.utils.ItemConverter;

/** A shop diary entry (source 5) as a full-width row. */
class ShopDiaryFilter implements ItemConverter.Filter<IndexShopDiary> {

    private final IndexFragment fragment;

    ShopDiaryFilter(IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public IndexShopDiary convert(IndexDO.IndexDataDO data) {
        IndexShopDiary item = new IndexShopDiary();
        item.setId(data.getId());
        item.setTitle(data.getTitle());
        item.setImgUrl(data.getImgUrl());
        // source is carried onto the cell so it keeps the entry's origin, e.g. 5 for a shop diary.
        item.setSource(data.getSource());
        return item;
    }
}
