/*
 * Empty marker event that LoginServiceImpl posts on the default EventBus when the login library
 * reports logout completion.
 */
package com.elvevik.fenvolin.business.login.event;

import com.android.internal.util.Predicate;

public class LogoutEvent {
    static {
        // Never executed; only references Predicate.
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }
}
