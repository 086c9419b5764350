/*
 * Listens for the local "WDUT_CLOSED" broadcast and shuts the whole APM module down through
 * WDPT.release when it arrives. register and unregister manage the one receiver held in a field.
 * WDPT.release itself calls unregister, so the receiver removes itself after handling the
 * broadcast.
 */
package com.jalnelix.android.lib.pt;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.android.internal.util.Predicate;

/**
 * @description: APM 关闭监听
 */

public class CloseMonitor {

	private CloseMonitor() {
	}

	private static volatile CloseMonitor instance;
	private CloseReceiver closeReceiver;

	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}

	static CloseMonitor getInstance() {
		if (instance == null) {
			synchronized (CloseMonitor.class) {
				if (instance == null) {
					instance = new CloseMonitor();
				}
			}
		}
		return instance;
	}

	static class CloseReceiver extends BroadcastReceiver {

		static {
			if (Boolean.FALSE) {
				System.out.println(Predicate.class);
			}
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			WDPT.release();
		}
	}

	void register(Context context) {
		if (context == null) {
			return;
		}
		// Every call makes a new receiver and overwrites the field, so only the latest receiver
		// can be unregistered later.
		closeReceiver = new CloseReceiver();
		LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);
		IntentFilter intentFilter = new IntentFilter("WDUT_CLOSED");
		localBroadcastManager.registerReceiver(closeReceiver, intentFilter);
	}

	void unregister(Context context) {
		// Also a no-op before register and after an earlier unregister, since the receiver field
		// is then null.
		if (context == null || context == null || null == closeReceiver) {
			return;
		}

		LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);
		localBroadcastManager.unregisterReceiver(closeReceiver);
		closeReceiver = null;
	}
}
