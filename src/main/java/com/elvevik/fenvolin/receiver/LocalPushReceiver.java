/*
 * Handles fired local push broadcasts with the local_push action and ignores other actions. It
 * looks up the stored push by the id carried in the intent, then either shows its notification or,
 * if it has expired, cancels and removes it. Any exception is printed and swallowed.
 */
package com.elvevik.fenvolin.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvevik.fenvolin.model.LocalPush;
import com.elvevik.fenvolin.utils.LocalPushStore;
import com.fenvolin.lib.log.Logger;
import com.fenvolin.lib.log.LogConfig;
import com.fenvolin.lib.log.LoggerFactory;
import com.qualator.hack.Hack;

public class LocalPushReceiver extends BroadcastReceiver {
	private static final Logger logger = LoggerFactory.getLogger("local push");

	static {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("com.elvevik.fenvolin.action.local_push".equals(intent.getAction())) {
			try {
				// The push id is read from the intent type, not from an extra.
				String id = intent.getType();
				LocalPush push = LocalPushStore.getLocalPush(context, id);
				if (push != null) {
					if (LogConfig.isEnabled()) {
						logger.info("receive local push:"+push);
					}

					// An expire of zero or less means no expiry; expire 1000 with a current time
					// of 2000 counts as expired.
					if (push.expire > 0 && push.expire < System.currentTimeMillis()) {
						LocalPushStore.cancel(context, push);
						LocalPushStore.remove(context, id);
						if (LogConfig.isEnabled()) {
							logger.info("cancel local push");
						}
					} else {
						LocalPushStore.showNotification(context, push);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
