/*
 * Converts one index entry into an IndexGuess by copying fields one to one. A new cell is made per
 * call, and data must not be null or the first getter throws.
 */
package com.elvevik.fenvolin.page.index.fragment;

import com.elvevik.fenvolin.page.index.model.IndexGuess;
import com.elvevik.fenvolin.page.index.model.IndexDO;
import com.elvevik.fenvolin.utils.ItemConverter;

/** A guess entry (source 3) as a product cell with its recommendation data. */
class GuessFilter implements ItemConverter.Filter<IndexGuess> {

    private final IndexFragment fragment;

    GuessFilter(IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public IndexGuess convert(IndexDO.IndexDataDO data) {
        IndexGuess item = new IndexGuess();
        item.setId(data.getId());
        item.setTitle(data.getTitle());
        item.setImgUrl(data.getImgUrl());
        item.setItemPrice(data.getItemPrice());
        item.setItemOriginPrice(data.getItemOriginPrice());
        item.setIcons(data.getIcons());
        item.setDiscount(data.getDiscount());
        // Unlike ThemeItemFilter, this filter also copies suggestType, spoor and itemSold onto the
        // cell.
        item.setSuggestType(data.getSuggestType());
        item.setSpoor(data.getSpoor());
        item.setItemSold(data.getItemSold());
        item.setSource(data.getSource());
        return item;
    }
}
