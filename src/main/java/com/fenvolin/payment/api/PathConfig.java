/*
 * Holds one process-wide integer path setting behind an eagerly built singleton. Callers read and
 * write it through getInstance, and the field has no locking around it.
 */
package com.fenvolin.payment.api;

import com.android.internal.util.Predicate;

public class PathConfig {

    private int path;

    // never runs; only keeps a reference to Predicate
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public static PathConfig getInstance() {

        return instance;
    }

    private PathConfig() {

    }

    public void setPath(int path) {
        this.path = path;
    }

    public int getPath() {
        return this.path;
    }

    /**
     * Created during class initialization, so getInstance never returns null even though this
     * field is declared last.
     */
    final private static PathConfig instance = new PathConfig();
}
