/*
 * Builds the chat screen for a SingleFragmentActivity host by returning a configured ChatFragment
 * from handleIntent. Parameters come from route arguments when they hold a non-empty map;
 * otherwise the title, user id and chat type come from intent extras. With no title it blanks the
 * header and asks IMContactLoader to load the contact, and as a ChatTitleListener onTitleChanged
 * later updates the header. Product and source fields go into the fragment bundle only when they
 * are set, and all intent extras are then merged over them.
 */
package com.elvevik.fenvolin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.route.ActivityArguments;
import com.fenvolin.lib.im.IMContactLoader;
import com.fenvolin.lib.im.ui.ChatFragment;
import com.fenvolin.lib.im.ui.ChatTitleListener;
import com.fenvolin.lib.log.Logger;
import com.fenvolin.lib.log.LoggerFactory;

import java.util.Map;

public class IMChatActivity extends com.elvevik.fenvolin.activity.SingleFragmentActivity implements ChatTitleListener{

	private String title;
	private long toUserId;
	private String productId;
	private String productName;
	private String productLink;
	private int sourceType;
	private String sourceId;
	private int chatType=0;
	private static final Logger logger= LoggerFactory.getLogger(IMChatActivity.class.getSimpleName());
	private static int SOURCE_TYPE_ONE=1;
    private static int SOURCE_TYPE_TWO=2;

	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}

	@Override
	protected Fragment handleIntent(Intent intent) {
		if(!readParams()){
			this.title=intent.getStringExtra("key_title");
			this.toUserId=intent.getLongExtra("key_to_userid", 0);
			this.chatType=intent.getIntExtra("key_chat_type",0);
		}
		// An empty title, from either source, blanks the header until the contact load or the
		// fragment reports a name.
		if(TextUtils.isEmpty(title)){
			setTitleText("");
			IMContactLoader.load(toUserId,chatType,new IMChatContactCallback(this));
		}else{
			setTitleText(title);
		}

		ChatFragment chatFragment = new ChatFragment();
		Bundle bundle = new Bundle();
		bundle.putLong("key_to_userid", toUserId);
		bundle.putInt("key_chat_type", chatType);
		if(!TextUtils.isEmpty(productId)){
			bundle.putString("productID",productId);
		}
		if(!TextUtils.isEmpty(productName)){
			bundle.putString("productName", productName);
		}
		if(!TextUtils.isEmpty(productLink)){
			bundle.putString("productLink", productLink);
		}
		// Only source types 1 and 2 are forwarded. Any other value, including the default 0 or a
		// failed parse, sends no source type or id.
		if(sourceType==SOURCE_TYPE_ONE){
			bundle.putInt("message_source_type",1);
			bundle.putString("message_source_id",sourceId);
		}else if(sourceType==SOURCE_TYPE_TWO){
			bundle.putInt("message_source_type",2);
			bundle.putString("message_source_id",sourceId);
		}
		// putAll runs last, so an intent extra with the same key as a value set above replaces it.
		if(getIntent().getExtras()!=null){
			bundle.putAll(getIntent().getExtras());
		}
		chatFragment.setArguments(bundle);
		return chatFragment;
	}

	/**
	 * Returns true only for a non-empty map, so empty route params fall back to intent extras. A
	 * non-numeric uID or type throws, while a bad subType is caught and logged and leaves
	 * sourceType at 0.
	 */
	private boolean readParams() {
		ActivityArguments arg = getRouteArguments();
		if (null != arg) {
			Map<String, String> map = arg.getParams();
			if (null != map && map.size() != 0) {
				if (map.containsKey("uID")) {
					toUserId = Long.parseLong(map.get("uID"));
				}
				if(map.containsKey("type")){
					chatType = Integer.parseInt(map.get("type"));
				}
				if (map.containsKey("title")) {
					title = map.get("title");
				}

				if (map.containsKey("productId")) {
					productId = map.get("productId");
				}
				if (map.containsKey("productName")) {
					productName = map.get("productName");
				}
				if (map.containsKey("productUrl")) {
					productLink = map.get("productUrl");
				}
				if (map.containsKey("subId")) {
					sourceId = map.get("subId");
				}
				if (map.containsKey("subType")) {
					try{
						sourceType = Integer.parseInt(map.get("subType"));
					}catch(Exception e){
						logger.errorWithThrowable("parse chat sub type failed",e);
					}
				}
				return true;
			}
		}
		return false;
	}

	@Override
	public void onTitleChanged(String title, boolean isGroup) {
		setTitleText(title);
	}
}
