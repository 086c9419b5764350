/*
 * Models a group chat as a contact with members, owner, join type, silence time, location, and the
 * current user's own role and nickname in it. getName falls back to a fixed default name when
 * mName is empty. toString reads mChatConfig, so that field must not be null when the group is
 * logged.
 */
package com.fenvolin.lib.im;

import android.text.TextUtils;

import com.fenvolin.lib.im.wire.group.EConstGroupJoinType;
import com.qualator.hack.Hack;

import java.util.List;

/**
 * 群
 *
 */
public class IMChatGroup extends IMContact {
	
	/** 群成员 **/
	public List<IMGroupMemberContact> mMembers;
	
	/** gid 超过了这个值是新的群 **/
	public static final long NEW_GROUP_INDEX_GID = 100000000;
	
	/** 分享url **/
	public String mShareUrl;
	
	/** 距离 **/
	public int mDistance;
	
	/** 支持的最大群成员数量 **/
	public int mMaxNumberCount;
	
	/** 是否是官方标记 **/
	public boolean mIsOfficialSign;
	
	/** 群主 **/
	public long mOwner;
	
	/** 群类型 **/
	public int mGroupType = 2;
	
	/** 加群方式 **/
	public int mJoinType = EConstGroupJoinType.PB_GROUP_JOIN_TYPE_CHECK.getValue();
	
	/** 是否需要更新群公告 **/
	public boolean mIsUpdateGroupNotes ;
	
	/** 最后一条消息id **/
	public long mLastMsgID;
	
	/** 在群里的昵称 **/
	public String mNickName;
	
	/** 用户在群里的类型 **/
	public int mMemberType = 1; 
	
	/** 被禁言的时间 **/
	public long mSilenced;

	/** 坐标 */
	public double mLatitude, mLongitude;

	static {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	
	public IMChatGroup(long uid) {
		super(uid);
	}
	
	@Override
	public String getName() {
		if(!TextUtils.isEmpty(mName)) {
			return mName;
		}
		return "默认群";
	}


	/**
	 * Copies only part of the group state: mGroupType, mJoinType, mLastMsgID, mIsUpdateGroupNotes
	 * and the coordinates keep this group's own values. mMembers is assigned by reference, so both
	 * groups then hold the same list object and a change made through either one is seen by both.
	 */
	@Override
	public void copyFrom(IMContact contact) {
		super.copyFrom(contact);
		if(contact instanceof IMChatGroup) {
			mMembers = ((IMChatGroup)contact).mMembers;
			mShareUrl = ((IMChatGroup)contact).mShareUrl;
			mDistance = ((IMChatGroup)contact).mDistance;
			mMaxNumberCount = ((IMChatGroup)contact).mMaxNumberCount;
			mOwner = ((IMChatGroup)contact).mOwner;
			mIsOfficialSign = ((IMChatGroup)contact).mIsOfficialSign;
			mMemberType = ((IMChatGroup)contact).mMemberType;
			mNickName = ((IMChatGroup)contact).mNickName;
			mSilenced = ((IMChatGroup)contact).mSilenced;
		}
	}
	
	@Override
	public String toString() {
		return "gid:" + mId  + ",groupName:" + mName + ",owner:" + mOwner + ",headUrl:" + mHeadUrl
				+ ",type:" + mGroupType + ",disturb:" + mChatConfig.isDisturb;
	}

}
