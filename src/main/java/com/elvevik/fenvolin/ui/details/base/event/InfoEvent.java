/*
 * Base event holding the numeric item id that each event subclass in this package passes to its
 * constructor and exposes through getInfoId.
 */
package com.elvevik.fenvolin.ui.details.base.event;

import com.android.internal.util.Predicate;

/**
 * Desc: event 的基类
 */

public class InfoEvent {

    private long infoId;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public InfoEvent(long infoId) {
        this.infoId = infoId;
    }

    public long getInfoId() {
        return infoId;
    }
}
