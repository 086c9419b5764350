/*
 * Calls NetworkUtils.updateNetworkState with the context on every broadcast it receives, whatever
 * the intent holds.
 */
package com.elvevik.fenvolin.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvevik.fenvolin.utils.NetworkUtils;
import com.qualator.hack.Hack;

/**
 * 这个广播接收器为了让app监听系统网络是否可用的状态改变而使用的
 */
public class NetworkChangedReceiver extends BroadcastReceiver{
	static {
		// Never runs, as Boolean.FALSE unboxes to false.
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		NetworkUtils.updateNetworkState(context);
	}
}
