/*
 * Routes the IM broadcasts this app receives by action. A message action hands the sender id and
 * chat type to a MessageReadTask run through TaskRunner. An account action raises the
 * same-user-in-another-app handling. A recent-contact action copies another app's contact deletes
 * and unread-count changes into RecentContactManager. Removal of the host package reloads recent
 * contacts from the server. The account and recent-contact branches act only while logged in, only
 * for the current uid, and only for broadcasts that name a package other than this one.
 */
package com.fenvolin.lib.im;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.fenvolin.lib.log.Logger;
import com.fenvolin.lib.util.TaskRunner;
import com.fenvolin.lib.im.db.ImPackageHelper;
import com.fenvolin.lib.im.util.ImActionNames;
import com.fenvolin.lib.im.util.ImHelper;

public class IMBroadcastReceiver extends BroadcastReceiver {

    /**
     * Only the package-removed branch writes to this logger.
     */
    private Logger logger = ImHelper.getLogger();

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        // The constant is on the left of each comparison, so a null action fails these checks
        // without throwing.
        if (ImActionNames.getMessageAction(context).equals(action)) {
            // Missing extras read as 0 for both the sender id and the chat type.
            final long from = intent.getLongExtra("key_msg_from", 0);
            final int chatType = intent.getIntExtra("key_chat_type", 0);
            // 执行消息处理任务
            TaskRunner.execute(new MessageReadTask(this, from, chatType));
        } else if (ImActionNames.getAccountAction(context).equals(action) && ImManager.getInstance().isLogin()
                && !"com.fenvolin.weishop".equals(context.getPackageName())) {
            // This branch is reached only while logged in and when the running package is not the
            // one excluded above.
            String bizName = intent.getStringExtra("package");
            long uid = intent.getLongExtra("uid", 0);
            // Example: an extra uid of 42 with package "other.app", received by a different
            // package whose logged-in uid is also 42, passes every check. A missing uid reads as 0
            // and is rejected.
            if (uid > 0 && !TextUtils.isEmpty(bizName) && uid == ImManager.getInstance().getUid()
                    && !context.getPackageName().equals(bizName)) {
                ImHelper.onSameUserInOtherApp(context);
            }
        } else if (ImActionNames.getRecentContactAction(context).equals(action)) {
            // 处理RecentContact通知
            handleRecentContactAction(context, intent);
        } else if (intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED)) {
            String dataString = intent.getDataString();
            // The package-removed data string has the form "package:<name>", so this matches only
            // the removal of the host package.
            String name = "package:" + ImPackageHelper.getHostPackageName();
            if (name.equals(dataString)) {
                // The callback is null, so nothing hears when the reload finishes.
                RecentContactManager.getInstance().reloadFromServer((ReloadCallback) null);
                logger.info(dataString + " uninstall then reload recent contact from server");
            }

        }
    }

    /**
     * Applies a recent-contact change that another app broadcast for the same logged-in user.
     */
    private void handleRecentContactAction(Context context, Intent intent) {
        if (!ImManager.getInstance().isLogin()) {
            return;
        }
        long uid = intent.getLongExtra("uid", 0);
        String pkg = intent.getStringExtra("package");

        // Rejects broadcasts for another user, broadcasts with no package, and this app's own
        // broadcasts, so the app does not apply its own change a second time.
        if (uid != ImManager.getInstance().getUid() || TextUtils.isEmpty(pkg) || pkg.equals(context.getPackageName())) {
            return;
        }
        String action = intent.getStringExtra("key_action");
        // A missing participant id reads as 0L and is still passed on.
        long id = intent.getLongExtra("key_particapant_id", 0L);
        // Any key_action other than these two values is ignored.
        if ("action_delete".equals(action)) {
            RecentContactManager.getInstance().deleteContact(id, false, false);
        } else if ("action_update_unread_count".equals(action)) {
            // A missing count reads as 0, which sets the unread count to zero.
            int count = intent.getIntExtra("key_unread_count", 0);
            RecentContactManager.getInstance().updateUnreadCount(id, count, false);
        }
    }
}
