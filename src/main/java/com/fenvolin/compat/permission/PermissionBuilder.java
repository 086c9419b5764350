/*
 * Collects runtime permission names for one Activity and asks the system for those that are not
 * yet granted. of() wraps a non-null Activity, addPermission() queues names, and
 * setPermissionListener() stores the callback on the Activity itself when it is a
 * WDPermissionActivity. request() either starts the system permission dialog or, when everything
 * is already granted or runtime checks are not required, calls onGranted at once. Set the listener
 * before calling request(), or the immediate-grant path has no callback to reach.
 */
package com.fenvolin.compat.permission;

import android.app.Activity;

import java.util.ArrayList;

/**
 * 权限请求
 */
public class PermissionBuilder {

    private Activity activity;

    private ArrayList<String> permissions;

    private PermissionBuilder(Activity activity) {
        permissions = new ArrayList<>();
        this.activity = activity;
    }

    /**
     * 创建构造器
     *
     * @param activity 当前Activity
     * @return PermissionBuilder
     */
    public static PermissionBuilder of(Activity activity) {
        activity = (Activity) PermissionHelper.checkNotNull((Object) activity);
        return new PermissionBuilder(activity);
    }

    /**
     * 添加权限请求
     *
     * @param permission 权限
     * @return PermissionBuilder
     */
    public PermissionBuilder addPermission(String permission) {
        permission = PermissionHelper.checkNotEmpty(permission);
        // When runtime permissions are not required, names are not stored, so request() later
        // reports onGranted with an empty list.
        if (PermissionHelper.isRuntimePermissionRequired()) {
            permissions.add(permission);
        }
        return this;
    }

    /**
     * 发起权限申请
     */
    public void request() {
        if (PermissionHelper.isRuntimePermissionRequired()) {
            //未获得授权
            if (!PermissionUtils.hasAllPermissions(activity, permissions)) {
                //请求未授权的权限
                ArrayList<String> deniedPermissions = PermissionUtils.getDeniedPermissions(activity, permissions);
                // The array is sized to the denied list, so toArray fills it in place instead of
                // allocating a new one.
                String[] requestPermissionsArray = new String[deniedPermissions.size()];
                // The system answers asynchronously through the Activity's permission-result
                // callback, not through this method.
                PermissionUtils.requestPermissions(activity, deniedPermissions.toArray(requestPermissionsArray));
            } else {
                // Only a WDPermissionActivity carries the callback, so with any other Activity a
                // fully granted request notifies nobody.
                if (activity instanceof WDPermissionActivity) {
                    PermissionCallback permissionListener = ((WDPermissionActivity) activity).permissionCallback;
                    if (permissionListener != null) {
                        permissionListener.onGranted(permissions);
                    }
                }
            }
        } else {
            if (activity instanceof WDPermissionActivity) {
                PermissionCallback permissionListener = ((WDPermissionActivity) activity).permissionCallback;
                if (permissionListener != null) {
                    permissionListener.onGranted(permissions);
                }
            }
        }
    }

    /**
     * 设置授权回调实现
     *
     * @param permissionGrantedListener 授权回调实现
     * @return PermissionBuilder
     */
    public PermissionBuilder setPermissionListener(PermissionCallback permissionGrantedListener) {
        permissionGrantedListener = PermissionHelper.checkCallback(permissionGrantedListener);
        // For any other Activity type the listener passes the check but is not stored anywhere.
        if (activity instanceof WDPermissionActivity) {
            ((WDPermissionActivity) activity).permissionCallback = permissionGrantedListener;
        }
        return this;
    }

}
