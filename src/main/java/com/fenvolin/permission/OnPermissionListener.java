/*
 * Serializable callback interface whose two methods each receive a list of permission strings.
 */
package com.fenvolin.permission;

import com.qualator.hack.Hack;

import java.io.Serializable;
import java.util.List;

public interface OnPermissionListener extends Serializable {
    /**
     * Interface fields are implicitly static final, so begin$() runs once at interface
     * initialization; it always returns true.
     */
    boolean begin$ = begin$();

    static boolean begin$() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
        return true;
    }

    void onGranted(List<String> permissions);

    void onDenied(List<String> permissions);
}
