/*
 * Holds a one-to-one chat contact on top of the shared contact fields: session id, user id, memo,
 * official label, message source and last message. The display name prefers the memo, then the
 * name, then a fixed default label. copyFrom lays these fields over the base copy.
 */
package com.fenvolin.lib.im;

import android.text.TextUtils;

import com.qualator.hack.Hack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 联系人
 *
 */
public class IMChatContact extends IMContact {

	public String mSid;

	/** 用户ID **/
	public String mUserID;

	public IMMessageSource mIMMessageSource;

	/** 用户备注 **/
	public String mMemo;

	/** 名人标志 **/
	public String officialLable;

	/**
	 * 会话最后一条消息
	 */
	public IMMessage mLastMsg;

	static {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	/**
	 * An empty or null title clears the label. A title that is not valid JSON leaves the previous
	 * label unchanged, because the exception is swallowed.
	 */
	public void pressOfficalLabel(String title) {
		if (TextUtils.isEmpty(title)) {
			officialLable = "";
		} else {
			try {
				JSONObject jo = new JSONObject(title);
				officialLable = jo.optString("official_label");
			} catch (JSONException e) {

			}
		}
	}

	public IMChatContact(long uid) {
		super(uid);
	}

	@Override
	public void copyFrom(IMContact contact) {
		super.copyFrom(contact);
		if (contact instanceof IMChatContact) {
			mSid = ((IMChatContact) contact).mSid;
			mUserID = ((IMChatContact) contact).mUserID;
			mMemo = ((IMChatContact) contact).mMemo;
			// The source is rebuilt from its JSON string. A null source on the other contact
			// leaves this contact's own value in place.
			if (((IMChatContact) contact).mIMMessageSource != null) {
				mIMMessageSource = IMMessageSource
						.parseJson(((IMChatContact) contact).mIMMessageSource
								.toJsonString());
			}
		}
	}

	public String getName() {
		if (!TextUtils.isEmpty(mMemo)) {
			return mMemo;
		}
		if (!TextUtils.isEmpty(mName)) {
			return mName;
		}
		return "微店用户";
	}

	@Override
	public String toString() {
		return "uid:" + mId + ", userName:" + mName + ",headUrl:" + mHeadUrl
				+ ",sid:" + mSid;
	}

}
