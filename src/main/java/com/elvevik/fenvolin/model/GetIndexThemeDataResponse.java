package com.elvevik.fenvolin.model;

import java.util.List;

/** The result of getIndexThemeData: one page of the home list's IndexTheme entries. */
public class GetIndexThemeDataResponse {
    private List<IndexTheme> indexDOs;

    public List<IndexTheme> getIndexDOs() {
        return indexDOs;
    }
}
