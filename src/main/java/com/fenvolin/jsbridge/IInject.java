package com.fenvolin.jsbridge;

import com.qualator.hack.Hack;

import java.io.Serializable;

public interface IInject extends Serializable {

    /**
     * Interface fields are static final, so begin runs once, when IInject is initialised.
     */
    static boolean started = begin();

    static boolean begin() {
        // never executed; only keeps a reference to Hack
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
        return true;
    }
}
