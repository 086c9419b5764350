package com.elvevik.fenvolin.model;

import com.android.internal.util.Predicate;

import java.util.ArrayList;

public class GetThemeTagDataResponse$Theme {

    /**
     * A boxed Long, so it can be null; unboxing a null value throws NullPointerException.
     */
    public Long serverTime;

    public ArrayList<GetThemeTagDataResponse$Haowu> resourceArr;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    /**
     * Both accessors read and write resourceArr despite their Haowu names.
     */
    public ArrayList<GetThemeTagDataResponse$Haowu> getHaowuArrayList() {
        return resourceArr;
    }

    public void setHaowuArrayList(ArrayList<GetThemeTagDataResponse$Haowu> resourceArr) {
        this.resourceArr = resourceArr;
    }
}
