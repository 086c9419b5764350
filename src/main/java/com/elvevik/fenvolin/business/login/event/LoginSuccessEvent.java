/*
 * Empty marker event that LoginServiceImpl posts on the default EventBus after a successful login.
 */
package com.elvevik.fenvolin.business.login.event;

import com.android.internal.util.Predicate;

public class LoginSuccessEvent {
    static {
        // Never executed; only references Predicate.
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }
}
