/*
 * Static helpers around the Android runtime-permission APIs: granted checks, rationale checks, the
 * request call and the text shown after a refusal. isPermissionGranted is the single check that
 * hasAllPermissions and getDeniedPermissions loop over, and it treats every permission as granted
 * when runtime permissions are not required. buildDeniedMessage turns a denied list into a
 * numbered, de-duplicated list of group descriptions from getPermissionDesc, wrapped by a header
 * and footer, and showSettingDialog shows such text in a non-cancelable WDPermissionDialog. All
 * text comes from string resources, with literal fallbacks in the dialog.
 */
package com.fenvolin.compat.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限util
 */
public class PermissionUtils {

    /**
     * 是否应向用户说明申请该权限的理由
     *
     * @param activity   当前Activity，用于获取状态
     * @param permission 要判断的权限名
     * @return 是否应说明理由
     */
    public static boolean hasPermission(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    /**
     * 权限列表中是否有任何一个权限应向用户说明理由
     *
     * @param activity        当前Activity，用于获取状态
     * @param requestedPermission 要判断的权限名
     * @return 是否应说明理由
     */
    public static boolean hasAnyPermission(Activity activity, List<String> requestedPermission) {
        // Stops at the first permission needing a rationale; an empty list gives false.
        int len = requestedPermission.size();
        for (int i = 0; i < len; i++) {
            String permission = requestedPermission.get(i);
            if (hasPermission(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否拥有所有权限
     *
     * @param context            上下文判断，用于获取状态
     * @param requestedPermission 要判断的权限列表
     * @return 是否有权限
     */
    public static boolean hasAllPermissions(Context context, List<String> requestedPermission) {
        // Returns false at the first missing permission; an empty list gives true, since there is
        // nothing to check.
        int len = requestedPermission.size();
        for (int i = 0; i < len; i++) {
            String permission = requestedPermission.get(i);
            if (!isPermissionGranted(context, permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 获取拒绝的权限
     *
     * @param context            上下文判断，用于获取状态
     * @param requestedPermission 要判断的权限列表
     */
    public static ArrayList<String> getDeniedPermissions(Context context, List<String> requestedPermission) {
        ArrayList<String> deniedPermissionList;
        // A null context yields an empty list without looking at the permissions.
        if (context == null) {
            deniedPermissionList = new ArrayList<>();
            return deniedPermissionList;
        }
        deniedPermissionList = new ArrayList<>();
        int len = requestedPermission.size();
        for (int i = 0; i < len; i++) {
            String requestPermission = requestedPermission.get(i);
            // Order of the input is kept; e.g. [CAMERA, RECORD_AUDIO] with only CAMERA granted
            // gives [RECORD_AUDIO].
            if (!isPermissionGranted(context, requestPermission)) {
                deniedPermissionList.add(requestPermission);
            }
        }
        return deniedPermissionList;
    }

    /**
     * 是否具有权限
     *
     * @param grantResults 结果集
     * @return 是否
     */
    public static boolean verifyPermissions(int[] grantResults) {
        int length = grantResults.length;
        // An empty result array counts as not granted, so an interrupted request is never taken as
        // success.
        if (length > 0) {
            for (int i = 0; i < length; i++) {
                // A single denied entry fails the whole set; e.g. {GRANTED, DENIED} gives false.
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * 已获取的危险权限
     *
     * @param context    上下文判断
     * @param permission 要检查的权限
     * @return 是否拥有
     */
    public static boolean isPermissionGranted(Context context, String permission) {
        // Empty or null names are rejected here, before any system call.
        if (TextUtils.isEmpty(permission)) {
            throw new RuntimeException("Check permission can not be empty!");
        }
        // Short-circuits: when runtime permissions are not required, the system check is skipped
        // and the result is true.
        return !PermissionHelper.isRuntimePermissionRequired()
                || ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 申请权限
     *
     * @param activity   当前Activity
     * @param permissions 要申请的权限
     */
    public static void requestPermissions(Activity activity, String... permissions) {
        if (permissions == null) {
            throw new RuntimeException("Request permissions can not be null!");
        }
        // Every request uses code 100, so the result handler cannot tell separate requests apart
        // by code.
        ActivityCompat.requestPermissions(activity, permissions, 100);
    }

    /**
     * 提示用户 已拒绝的权限
     *
     * @param ctx                上下文
     * @param deniedPermissions  权限列表
     * @param deniedResHeaderRes 头部标题
     * @param deniedResEndRes    尾部标题
     * @return 结果
     */
    static String buildDeniedMessage(Context ctx, List<String> deniedPermissions, int deniedResHeaderRes, int deniedResEndRes) {
        PermissionHelper.checkPermissionList(deniedPermissions);
        int num = deniedPermissions.size();
        StringBuilder sb = new StringBuilder();
        List<String> msg = new ArrayList<>();
        for (int i = 0; i < num; i++) {
            String permission = deniedPermissions.get(i);
            String desc = getPermissionDesc(ctx, permission);
            // De-duplicates by description, not by permission, so READ and WRITE external storage
            // give one line; e.g. [READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, CAMERA] gives
            // two entries, storage then camera. Unknown permissions map to "" and collapse into
            // one empty entry.
            if (!msg.contains(desc)) {
                msg.add(desc);
            }
        }
        int msgSize = msg.size();
        for (int i = 0; i < msgSize; i++) {
            // Numbering starts at 1 and each entry ends with a newline, e.g.
            // "1.<storage>\n2.<camera>\n".
            sb.append(String.valueOf(i + 1)).append(".");
            sb.append(msg.get(i)).append("\n");
        }
        String title = "";
        String end = "";
        try {
            // If the header resource is missing the footer is never read, so both stay "".
            title = ctx.getResources().getString(deniedResHeaderRes);
            end = ctx.getResources().getString(deniedResEndRes);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        // The result is the prefix, the header, a newline, the numbered list, a blank line, then
        // the footer.
        return PermissionHelper.getMessagePrefix(ctx) + title + "\n" + sb.toString() + "\n" + end;
    }

    /**
     * Uses the library's default header and footer resources.
     */
    static String getDeniedMessage(Context ctx, List<String> deniedPermissions) {
        return buildDeniedMessage(ctx, deniedPermissions, R.string.permission_header, R.string.permission_end);
    }

    /**
     * 获取权限副本
     *
     * @param ctx        上下文
     * @param permission 权限
     * @return 副本
     */
    static String getPermissionDesc(Context ctx, String permission) {
        // Zero means "no description", since generated resource ids are never zero; permissions
        // outside these groups return "".
        int msgId = 0;
        // Switching on a String throws NullPointerException when permission is null.
        switch (permission) {
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                msgId = R.string.permission_desc_storage;
                break;
            case Manifest.permission.CALL_PHONE:
            case Manifest.permission.PROCESS_OUTGOING_CALLS:
            case Manifest.permission.READ_PHONE_STATE:
            case Manifest.permission.USE_SIP:
            case Manifest.permission.READ_CALL_LOG:
            case Manifest.permission.WRITE_CALL_LOG:
            case Manifest.permission.ADD_VOICEMAIL:
                msgId = R.string.permission_desc_phone;
                break;
            case Manifest.permission.READ_SMS:
            case Manifest.permission.RECEIVE_WAP_PUSH:
            case Manifest.permission.RECEIVE_MMS:
            case Manifest.permission.RECEIVE_SMS:
            case Manifest.permission.SEND_SMS:
                msgId = R.string.permission_desc_sms;
                break;
            case Manifest.permission.ACCESS_FINE_LOCATION:
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                msgId = R.string.permission_desc_location;
                break;
            case Manifest.permission.READ_CONTACTS:
            case Manifest.permission.GET_ACCOUNTS:
            case Manifest.permission.WRITE_CONTACTS:
                msgId = R.string.permission_desc_contacts;
                break;
            case Manifest.permission.CAMERA:
                msgId = R.string.permission_desc_camera;
                break;
            case Manifest.permission.BODY_SENSORS:
                msgId = R.string.permission_desc_sensors;
                break;
            case Manifest.permission.RECORD_AUDIO:
                msgId = R.string.permission_desc_microphone;
                break;
            case Manifest.permission.WRITE_CALENDAR:
            case Manifest.permission.READ_CALENDAR:
                msgId = R.string.permission_desc_calendar;
                break;
            default:
                break;
        }
        String permissionStr = "";
        if (msgId != 0) {
            try {
                permissionStr = ctx.getResources().getString(msgId);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
        return permissionStr;
    }

    /**
     * 设置 dialog
     *
     * @param activity     上下文
     * @param msg          权限描述
     * @param confirmListener 确认
     * @param cancelListener  取消
     */
    static void showSettingDialog(final Activity activity,
                                  String msg,
                                  WDPermissionDialog.ConfirmListener confirmListener,
                                  final WDPermissionDialog.CancelListener cancelListener) {
        // Set before the try so the positive button keeps this text if a lookup fails before
        // reaching it.
        String positiveStr = "设置";
        String title;
        String negativeStr;
        try {
            title = activity.getResources().getString(R.string.permission_help);
            negativeStr = activity.getResources().getString(R.string.permission_cancel);
            positiveStr = activity.getResources().getString(R.string.permission_setting);
        } catch (Resources.NotFoundException e) {
            // On a missing resource the title and negative text fall back to literals, while the
            // positive text keeps whatever was last assigned.
            title = "帮助";
            negativeStr = "取消";
        }
        WDPermissionDialog permissionDialog = WDPermissionDialog.newInstance();
        // Not cancelable, so the user must choose one of the two buttons to close it.
        permissionDialog.setCancelable(false);
        permissionDialog
                .setTitle(title)
                .setTitle(title)
                .setMessage(msg)
                .setNegativeText(negativeStr)
                .setPositiveText(positiveStr)
                .setCancelListener(cancelListener)
                .setConfirmListener(confirmListener)
                .show(activity);

    }
}
