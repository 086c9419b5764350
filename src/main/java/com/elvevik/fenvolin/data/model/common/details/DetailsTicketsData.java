/*
 * Abstract, serializable description of one ticket option for an activity, read through nullable
 * accessors for id, name, price text and purchase limit, plus a primitive stock count.
 */
package com.elvevik.fenvolin.data.model.common.details;

import android.support.annotation.Nullable;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.model.IModel;

import java.io.Serializable;

/**
 * 活动的票项信息
 */
public abstract class DetailsTicketsData implements IModel, Serializable {

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    @Nullable
    public abstract String itemId();

    @Nullable
    public abstract String itemName();

    @Nullable
    public abstract String price();

    /**
     * Boxed and nullable, so an absent limit stays distinct from 0; stock below is a primitive and
     * always has a value.
     */
    @Nullable
    public abstract Integer limit();

    public abstract int stock();

}
