/*
 * Callback contract that each task's send method reports to, with a response object on success or
 * a Status on failure.
 */
package com.jalnelix.login.callback3;

import com.android.internal.util.Predicate;
import com.jalnelix.vap.android.Status;

public interface LoginCallback {

    boolean begin$ = begin$();

    static boolean begin$() {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
        return true;
    }

    void onSuccess(Object response);
    void onFailure(Status status);


}
