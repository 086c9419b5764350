/*
 * An empty class with no fields; only its static block references Predicate.
 */
package com.jalnelix.vap.api.commonserver.model;

import com.android.internal.util.Predicate;

public class ThemeComment{
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

}
