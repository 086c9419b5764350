package com.elvevik.fenvolin.model;

import com.elvevik.fenvolin.page.index.model.IndexGuess;

import java.util.List;

/** The result of getIndexGuessData: one page of the home list's IndexGuess entries. */
public class GetIndexGuessDataResponse {
    private String title;
    private String subTitle;
    private List<IndexGuess> indexDOs;

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public List<IndexGuess> getIndexDOs() {
        return indexDOs;
    }
}
