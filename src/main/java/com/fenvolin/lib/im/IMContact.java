/*
 * Base contact shared by chats, groups and group members: an id, an unread count, a name, a
 * description, an avatar URL and a chat config. equals here compares only the id, so a chat
 * contact and a group with the same id compare equal.
 */
package com.fenvolin.lib.im;

import com.qualator.hack.Hack;

import java.io.Serializable;

/**
 * 联系人基类
 *
 */
public class IMContact implements Serializable{
	
	/** id **/
	public long mId;
	/** 未读消息提示数量 **/
	public int mUnreadCount;
	/** 名称 **/
	public String mName;
	/** 描述 **/
	public String mDescription;
	/** 头像地址 **/
	public String mHeadUrl;

	public IMContact$ChatConfig mChatConfig = new IMContact$ChatConfig();

	static {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	

	public IMContact(long id) {
		this.mId = id;
	}
	
	/**
	 * 获取用户显示的名字
	 * @return
	 */
	public String getName() {
		return mName;
	}

	/**
	 * Null input is ignored. Otherwise the config object is shared with the source rather than
	 * copied, and a null config is replaced by a new default one.
	 */
	public void copyFrom(IMContact contact) {
		if(contact != null) {
			this.mId = contact.mId;
			this.mName = contact.mName;
			this.mDescription = contact.mDescription;
			this.mHeadUrl = contact.mHeadUrl;
			this.mUnreadCount = contact.mUnreadCount;
			//mChatConfig可能为null
			this.mChatConfig = contact.mChatConfig == null?new IMContact$ChatConfig():contact.mChatConfig;
		}
	}
	
	@Override
	public String toString() {
		return "id:" + mId + ",name:" + mName;
	}
	
	
	@Override
	public boolean equals(Object o) {
	    if(o instanceof IMContact){//equals的时候有可能入参是NULL
	        return ((IMContact)o).mId == this.mId;
	    }
	    return false;
	}


	
}
