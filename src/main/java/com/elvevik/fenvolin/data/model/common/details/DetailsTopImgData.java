/*
 * Adds one int view count to the inherited image data; it starts at 0 and is read and written
 * through a plain getter and setter.
 */
package com.elvevik.fenvolin.data.model.common.details;

import com.android.internal.util.Predicate;

public class DetailsTopImgData extends DetailsImgData{
    //头部图片带浏览数
    private int viewCount;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }
}
