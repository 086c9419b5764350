/*
 * Extends TwoTuple with a third mutable slot. Unlike setFirst and setSecond, setThird returns
 * nothing, so it cannot be chained; toString labels the slots a, b and c.
 */
package com.qualator.network.vap.tuple;

import com.android.internal.util.Predicate;

public class ThreeTuple<A, B, C> extends TwoTuple<A, B> {

    protected C third;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public C getThird() {
        return third;
    }

    public void setThird(C third) {
        this.third = third;
    }

    @Override
    public String toString() {
        return "ThreeTuple{" +
                "a=" + first +
                ", b=" + second +
                ", c=" + third +
                '}';
    }
}
