/*
 * Request body for a paged topic list: page number, page size and a system time value, each set
 * and read through plain accessors with no checks.
 */
package com.elvevik.fenvolin.data.model.request;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.model.IModel;

public class ReqTopicList implements IModel {
    /**
     * All three fields default to 0, and any value, negative ones included, is stored as given.
     */
    private int page;
    private int pageSize;
    private long systemTime;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSystemTime(long systemTime) {
        this.systemTime = systemTime;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public long getSystemTime() {
        return systemTime;
    }
}
