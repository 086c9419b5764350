/*
 * Contract for a startup step that receives an Android Context and sets up services with it.
 */
package com.elvevik.fenvolin.business.diagnostics;

import android.content.Context;

import com.android.internal.util.Predicate;

public interface Initializer {
    boolean loaded = load();

    static boolean load() {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
        return true;
    }

    void initialize(Context context);

}
