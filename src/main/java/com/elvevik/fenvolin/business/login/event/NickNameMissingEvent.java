/*
 * Empty marker event that LoginServiceImpl posts when the stored login info has a null or empty
 * nickname.
 */
package com.elvevik.fenvolin.business.login.event;

import com.android.internal.util.Predicate;

public class NickNameMissingEvent {
    static {
        // Never executed; only references Predicate.
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }
}
