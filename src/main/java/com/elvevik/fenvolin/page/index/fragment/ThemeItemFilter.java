/*
 * Converts one index entry into an IndexThemeItem. Besides id, title, image and source, it carries
 * the price, original price, icons and discount.
 */
package com.elvevik.fenvolin.page.index.fragment;

import com.elvevik.fenvolin.page.index.model.IndexThemeItem;
import com.elvevik.fenvolin.page.index.model.IndexDO;
import com.elvevik.fenvolin.utils.ItemConverter;

/** An entry of the theme item section as a product cell. */
class ThemeItemFilter implements ItemConverter.Filter<IndexThemeItem> {

    private final IndexFragment fragment;

    ThemeItemFilter(IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public IndexThemeItem convert(IndexDO.IndexDataDO data) {
        IndexThemeItem item = new IndexThemeItem();
        item.setId(data.getId());
        item.setTitle(data.getTitle());
        item.setImgUrl(data.getImgUrl());
        // Prices are copied as the same long values the entry holds, with no conversion.
        // suggestType, spoor and itemSold are not copied, unlike in GuessFilter.
        item.setItemPrice(data.getItemPrice());
        item.setItemOriginPrice(data.getItemOriginPrice());
        item.setIcons(data.getIcons());
        item.setDiscount(data.getDiscount());
        item.setSource(data.getSource());
        return item;
    }
}
