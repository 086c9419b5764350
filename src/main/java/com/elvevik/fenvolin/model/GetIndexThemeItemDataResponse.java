package com.elvevik.fenvolin.model;

import com.elvevik.fenvolin.page.index.model.IndexThemeItem;

import java.util.List;

/** The result of getIndexThemeItemData: one page of the home list's IndexThemeItem entries. */
public class GetIndexThemeItemDataResponse {
    private String title;
    private String subTitle;
    private List<IndexThemeItem> indexDOs;

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public List<IndexThemeItem> getIndexDOs() {
        return indexDOs;
    }
}
