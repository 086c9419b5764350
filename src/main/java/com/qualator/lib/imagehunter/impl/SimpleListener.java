/*
 * IListener whose success and error callbacks both take no action, so every report passed to it is
 * dropped.
 */
package com.qualator.lib.imagehunter.impl;

import com.android.internal.util.Predicate;
import com.qualator.lib.imagehunter.Origin;
import com.qualator.lib.imagehunter.interfaces.IListener;

public class SimpleListener implements IListener {
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    @Override
    public void onSuccess(Object source, Object data, Origin origin) {

    }

    /**
     * The exception is neither rethrown nor logged.
     */
    @Override
    public void onError(Object source, Exception e) {

    }
}
