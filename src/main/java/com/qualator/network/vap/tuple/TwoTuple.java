/*
 * Holds two mutable values of independent types that start null and are filled through setters.
 */
package com.qualator.network.vap.tuple;

import com.android.internal.util.Predicate;

public class TwoTuple<A, B> {

    protected A first;
    protected B second;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    /**
     * Returns this so calls chain, as in setFirst(a).setSecond(b). Because the return type is
     * TwoTuple, a chained ThreeTuple must be cast back before calling setThird.
     */
    public TwoTuple<A, B> setFirst(A first){
        this.first = first;
        return this;
    }

    public A getFirst() {
        return first;
    }

    public TwoTuple<A, B> setSecond(B second){
        this.second = second;
        return this;
    }

    public B getSecond() {
        return second;
    }

    @Override
    public String toString() {
        return "TwoTuple{" +
                "a=" + first +
                ", b=" + second +
                '}';
    }
}
