/*
 * Broadcast receiver for one app-specific action. When the broadcast carries a non-empty "url"
 * extra, it routes that URL through JumpHelper with the receiver's context.
 */
package com.elvevik.fenvolin.webview.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.jump.JumpHelper;
import com.fenvolin.lib.log.Logger;
import com.fenvolin.lib.log.LoggerFactory;

/**
 * web广播接收器
 * 
 */
public class WebViewReceiver extends BroadcastReceiver {

	private Logger logger = LoggerFactory.getLogger(WebViewReceiver.class);

	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The constant is on the left of equals, so an intent with no action is simply skipped.
		if ("com.fenvolin.weblink.package.com.elvevik.fenvolin".equals(intent.getAction())) {
			String url = intent
					.getStringExtra("url");
			// A missing or empty url extra means no jump takes place.
			if (!TextUtils.isEmpty(url)) {
				JumpHelper.jumpByUrl(context, url);
			}
		}
		// Logged for every broadcast received, including ones with a different action.
		logger.debug("IM received");

	}

}
