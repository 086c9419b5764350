/*
 * Paging request for the activity list, holding a page number and a page size that are both 0
 * until set.
 */
package com.elvevik.fenvolin.data.model.request;

import com.android.internal.util.Predicate;

public class ReqActivityList {

    int pageSize;
    int page;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * Returns this so calls chain, e.g. new ReqActivityList().setPage(1).setPageSize(20).
     */
    public ReqActivityList setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public int getPage() {
        return page;
    }

    public ReqActivityList setPage(int page) {
        this.page = page;
        return this;
    }
}
