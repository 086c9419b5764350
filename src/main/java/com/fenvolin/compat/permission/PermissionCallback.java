/*
 * Receives the permission names that a request granted or denied.
 */
package com.fenvolin.compat.permission;

import java.util.List;

public interface PermissionCallback {
    void onGranted(List<String> permissions);
    void onDenied(List<String> permissions);
}
