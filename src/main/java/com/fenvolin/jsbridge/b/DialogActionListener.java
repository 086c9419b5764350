/*
 * Reports dialog events to a listener: onAction passes the chosen action string and onDismiss
 * signals that the dialog closed.
 */
package com.fenvolin.jsbridge.b;

import com.android.internal.util.Predicate;

public interface DialogActionListener {
    boolean begin$ = begin$();

    static boolean begin$() {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
        return true;
    }

    void onAction(String action);
    void onDismiss();
}
