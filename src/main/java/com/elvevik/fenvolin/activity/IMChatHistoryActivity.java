/*
 * Hosts a ChatHistoryFragment for one conversation. handleIntent reads the user id and chat type
 * from route parameters, starts IMContactLoader with an IMChatHistoryContactCallback, and returns
 * the fragment carrying the same two values. Without route params both stay 0.
 */
package com.elvevik.fenvolin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.route.ActivityArguments;
import com.fenvolin.lib.im.IMContactLoader;
import com.fenvolin.lib.im.ui.ChatHistoryFragment;

import java.util.Map;

public class IMChatHistoryActivity extends SingleFragmentActivity{

	private long userId;
	private int chatType = 0;

	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}

	@Override
	protected Fragment handleIntent(Intent intent) {
		readParams();
		IMContactLoader.load(userId, chatType,
				new IMChatHistoryContactCallback(this));

		ChatHistoryFragment chatFragment = new ChatHistoryFragment();
		Bundle bundle = new Bundle();
		bundle.putLong("key_to_userid", userId);
		bundle.putInt("key_chat_type",chatType);
		chatFragment.setArguments(bundle);
		return chatFragment;
	}


	/**
	 * A non-numeric uID or type throws NumberFormatException, because neither parse is caught.
	 */
	private boolean readParams() {
		ActivityArguments arg = getRouteArguments();
		if (null != arg) {
			Map<String, String> map = arg.getParams();
			if (null != map && map.size() != 0) {
				if (map.containsKey("uID")) {
					userId = Long.parseLong(map.get("uID"));
				}
				if(map.containsKey("type")){
					chatType = Integer.parseInt(map.get("type"));
				}
				return true;
			}
		}
		return false;
	}
}
