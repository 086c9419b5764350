package com.elvevik.fenvolin.model;

import com.android.internal.util.Predicate;

import java.util.ArrayList;

public class GetThemeTagDataResponse$HaowuInfo {

    /**
     * Both lists and datas stay null until assigned, so check before use.
     */
    public ArrayList<GetThemeTagDataResponse$TagInfo> tags;
    public ArrayList<GetThemeTagDataResponse$ThemeInfo> themes;
    /**
     * 标签组信息
     */
    public GetThemeTagDataResponse$GrouoInfo datas;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }
}
