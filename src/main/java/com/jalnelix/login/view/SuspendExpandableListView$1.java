/*
 * Declares an empty package-private class whose static initializer only tests a constant false
 * flag.
 */
package com.jalnelix.login.view;

import com.android.internal.util.Predicate;

class SuspendExpandableListView$1
{
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }
}
