/*
 * Routes a parameter to one of two subclass handlers chosen by group number. Exactly 1 calls
 * onFirst, and every other value, including 0 or negatives, calls onSecond; the name is stored
 * first.
 */
package com.qualator.network.vap.support;

import com.android.internal.util.Predicate;

public abstract class GroupDispatcher<P> {

    private CharSequence name;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    protected final void dispatch(CharSequence name, int group, P param) {
        this.name = name;
        if (group == 1) {
            onFirst(param);
        } else {
            onSecond(param);
        }
    }

    public abstract void onFirst(P param);

    public abstract void onSecond(P param);
}
