/*
 * Activity base that handles permission results for request code 100 and reports them to the
 * public permissionCallback field, if it is set. When all results are granted, every requested
 * name goes to onGranted. Otherwise the denied names are collected, and a PermissionUtils check
 * decides whether they go to onDenied or a dialog offers to open the permission settings.
 * Cancelling that dialog sends a broadcast. Other request codes go to the superclass.
 */
package com.fenvolin.compat.permission;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Arrays;

public class WDPermissionActivity extends AppCompatActivity {
    public PermissionCallback permissionCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull final String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 100:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    //授权成功
                    if(permissionCallback != null) {
                        // Arrays.asList gives a fixed-size list backed by the permissions array,
                        // so the callback cannot add or remove names.
                        permissionCallback.onGranted(Arrays.asList(permissions));
                    }
                } else {
                    // 请求失败
                    final ArrayList<String> deniedPermissions = PermissionUtils.getDeniedPermissions(this, Arrays.asList(permissions));
                    // When this check fails, onDenied is never called; the settings dialog is the
                    // only response.
                    if (PermissionUtils.hasAnyPermission(this, deniedPermissions)) {
                        if(permissionCallback != null) {
                            permissionCallback.onDenied(deniedPermissions);
                        }
                    } else {
                        // Posting to the decor view defers the dialog until the view's message
                        // queue runs, after this method has returned.
                        getWindow().getDecorView().post(new Runnable() {
                            @Override
                            public void run() {
                                PermissionUtils.showSettingDialog(
                                        WDPermissionActivity.this,
                                        PermissionUtils.getDeniedMessage(WDPermissionActivity.this, deniedPermissions),
                                        new WDPermissionDialog.ConfirmListener() {
                                            @Override
                                            public void onConfirm(int which) {
                                                PermissionSetting.open(WDPermissionActivity.this);
                                            }
                                        }, new WDPermissionDialog.CancelListener() {
                                            @Override
                                            public void onCancel(int which) {
                                                sendDialogCancelBroadcast();
                                            }
                                        });
                            }
                        });
                    }
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * A bare broadcast with no extras, sent only from the settings dialog's cancel listener.
     */
    private void sendDialogCancelBroadcast(){
        Intent intent = new Intent();
        intent.setAction("com.jalnelix.permission.SETTING_DIALOG_CANCEL");
        sendBroadcast(intent);
    }
}
