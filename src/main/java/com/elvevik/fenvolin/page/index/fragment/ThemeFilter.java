/*
 * Converts one index entry into an IndexTheme with only id, title, image URL and source, making a
 * new cell per call.
 */
package com.elvevik.fenvolin.page.index.fragment;

import com.elvevik.fenvolin.model.IndexTheme;
import com.elvevik.fenvolin.page.index.model.IndexDO;
import com.elvevik.fenvolin.utils.ItemConverter;

/** An entry of the theme section as a theme cell. */
class ThemeFilter implements ItemConverter.Filter<IndexTheme> {

    private final IndexFragment fragment;

    ThemeFilter(IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public IndexTheme convert(IndexDO.IndexDataDO data) {
        // A null data throws NullPointerException at the first getter; no field is checked or
        // defaulted here.
        IndexTheme item = new IndexTheme();
        item.setId(data.getId());
        item.setTitle(data.getTitle());
        item.setImgUrl(data.getImgUrl());
        item.setSource(data.getSource());
        return item;
    }
}
