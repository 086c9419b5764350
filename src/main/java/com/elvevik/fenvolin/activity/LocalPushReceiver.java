/*
 * Handles the local push broadcast by looking up the stored message whose id is carried in the
 * intent's type field. A message with no time, or with a time still in the future, is handed to
 * LocalPushUtil.update. A message whose time has passed is cancelled and removed from storage.
 */
package com.elvevik.fenvolin.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvevik.fenvolin.model.LocalPushMessage;
import com.elvevik.fenvolin.util.LocalPushUtil;
import com.fenvolin.lib.log.DebugConfig;
import com.fenvolin.lib.log.Logger;
import com.fenvolin.lib.log.LoggerFactory;

/**
 * 本地通知广播接收器
 *
 */
public class LocalPushReceiver extends BroadcastReceiver {
    
    private static final Logger logger = LoggerFactory.getLogger("local push");
    
    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions are ignored. Any exception during handling is printed and swallowed, so
        // onReceive never throws.
        if("com.elvevik.fenvolin.action.local_push".equals(intent.getAction())) {
            try {
                String pushId = intent.getType();
                LocalPushMessage message = LocalPushUtil.get(context, pushId);
                if (message != null) {
                    if (DebugConfig.isDebug()) {
                        logger.debug("receive local push:" + message);
                    }
                    // A time of zero or less counts as having no expiry. Example: time 0 goes to
                    // update, while a time one minute in the past goes to cancel and remove.
                    if (message.time <= 0 || message.time >= System.currentTimeMillis()) {
                        LocalPushUtil.update(context, message);
                    } else {
                        // 过期的推送，删除之
                        LocalPushUtil.cancel(context, message);
                        LocalPushUtil.remove(context, pushId);
                        if (DebugConfig.isDebug()) {
                            logger.debug("cancel local push");
                        }
                    }
                }
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
    }

}
