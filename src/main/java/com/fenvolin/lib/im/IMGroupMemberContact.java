/*
 * Represents one user inside one group: a chat contact keyed by both group id and user id, plus
 * member type, group nickname, silence value and silence operation codes. equals requires both ids
 * to match, so the same user in two groups counts as two distinct members.
 */
package com.fenvolin.lib.im;

import com.qualator.hack.Hack;

/**
 * 群成员
 *
 */
public class IMGroupMemberContact extends IMChatContact {
	
	public static final int OPER_SILENCE_UNKNOW = -1;
	/** 	 0：不允许禁言 **/
	public static final int OPER_SILENCE_NOT_ALLOWED = 0;
	/** 	 1：禁言申请 **/
	public static final int OPER_SILENCE = 1;
	/** 	 2：取消禁言 **/
	public static final int OPER_SILENCE_CANCEL = 2;
	
	/** 未被禁言 **/
	public static final long STATUS_NOT_SILENCED = 0;
	
	/** gid **/
	public long mGid;
	
	/** 群成员类型 **/
	public int mGroupMemberType = 1;
	
	/** 群成员在群里的昵称 **/
	public String mNickName = "";
	
	/** 是否被禁言 **/
	public long mSilenced = STATUS_NOT_SILENCED;
	
	/** 是否可以禁言 **/
	public int mOperWatchable;
	
	/** 是否禁言 **/
	public int mOperSilence = OPER_SILENCE_UNKNOW;

	static {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public IMGroupMemberContact(long gid, long uid) {
		super(uid);
		this.mGid = gid;
	}
	
	@Override
	public boolean equals(Object o) {
		if(o instanceof IMGroupMemberContact) {
			IMGroupMemberContact igmc = (IMGroupMemberContact)o;
			return igmc.mId == mId && igmc.mGid == mGid;
		}
		return false;
	}

	/**
	 * mOperWatchable and mOperSilence are not copied and keep this member's own values. mSilenced
	 * carries over with the other member fields.
	 */
	@Override
	public void copyFrom(IMContact contact) {
		super.copyFrom(contact);
		if(contact instanceof IMGroupMemberContact) {
			mGid = ((IMGroupMemberContact)contact).mGid;
			mGroupMemberType = ((IMGroupMemberContact)contact).mGroupMemberType;
			mNickName = ((IMGroupMemberContact)contact).mNickName;
			mSilenced = ((IMGroupMemberContact)contact).mSilenced;
		}
	}
	

	
}
