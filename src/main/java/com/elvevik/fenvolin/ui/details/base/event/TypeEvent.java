/*
 * Event pairing an item id with an integer type code. The constructor takes the type before the
 * id, so the two arguments are easy to swap by mistake.
 */
package com.elvevik.fenvolin.ui.details.base.event;

import com.android.internal.util.Predicate;

/**
 * Desc: 子控件上事件触发
 */

public class TypeEvent extends InfoEvent {

    private int type;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public TypeEvent(int type, long infoId) {
        super(infoId);
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
