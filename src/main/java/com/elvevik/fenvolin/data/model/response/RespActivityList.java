/*
 * Abstract accessors for a paged activity list response: the page number, the page size and a list
 * of the nested RegistedActivityDOBean entries.
 */
package com.elvevik.fenvolin.data.model.response;

import android.support.annotation.Nullable;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.model.IModel;

import java.util.List;

/**
 * Describe : 活动列表响应
 */
public abstract class RespActivityList implements IModel {
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public abstract int page();

    public abstract int pageSize();

    public abstract List<RegistedActivityDOBean> registedActivityDO();

    /**
     * One list entry; unlike the outer class it does not implement IModel, and its activityId is
     * an int where the detail responses use long.
     */
    public static abstract class RegistedActivityDOBean {
        static {
            if (Boolean.FALSE) {
                System.out.println(Predicate.class);
            }
        }

        public abstract int activityId();

        @Nullable
        public abstract String title();

        @Nullable
        public abstract String startTime();

        @Nullable
        public abstract String endTime();

        public abstract String mainContractId();

        @Nullable
        public abstract String activityImg();

        public abstract int ticketStatus();

        public abstract int amount();
    }
}
