package com.fenvolin.lib.im.ui;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.android.internal.util.Predicate;
import com.fenvolin.lib.im.util.ImActions;

/**
 * 
 * IM页面基础Activity，注册IM广播监听
 */
public class IMActivity extends FragmentActivity {

	private BroadcastReceiver receiver;

	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The receiver only gets the IM broadcast action from ImActions that also carries the
		// DEFAULT category.
		IntentFilter filter = new IntentFilter();
		filter.addAction(ImActions.getBroadcastAction(this));
		filter.addCategory("android.intent.category.DEFAULT");
		receiver = new ImReceiver(this);
		registerReceiver(receiver, filter);
		
		ImLifecycle.attach(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (receiver != null && this != null) {
			// Pairs with registerReceiver in onCreate.
			unregisterReceiver(receiver);
		}
		ImLifecycle.detach(this);
	}
}
