/*
 * Entry point for image requests that yields an IHunter bound to either a plain Context or a
 * FragmentActivity, from which the request chain is then built.
 */
package com.qualator.lib.imagehunter.interfaces;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.android.internal.util.Predicate;

public interface IHunterFactory {
    boolean CLASS_READY = initClass();

    static boolean initClass() {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
        return true;
    }

    IHunter with(Context context);

    IHunter with(FragmentActivity activity);
}
