/*
 * Holds one chat message: sender and target contacts, direction, show type, status flags and an
 * optional AbsMsgBody that most getters delegate to, with defaults when the body is null. The
 * private constructor leaves the two static factories as the way to build one. createSendMessage
 * sets direction 1 and the sender from the logged-in account, while createReceiveMessage sets
 * direction 2 and status 1. Direction decides getParticipantUid, and the show type decides
 * getShowType, getSecondKey, equals and hashCode.
 */
package com.fenvolin.lib.im;

import android.text.TextUtils;

import com.fenvolin.lib.im.body.AbsMsgBody;
import com.fenvolin.lib.im.wire.msg.EConstMsgMediaTypes;
import com.fenvolin.lib.im.wire.msg.EConstMsgTypes;
import com.qualator.hack.Hack;

import java.io.Serializable;
import java.util.Map;

/**
 * im消息
 *
 */
public class IMMessage implements Serializable {
	
	
	/** 数据库id **/
	public long mDBIndexID;
	
	/** 消息ID **/
	public long mMsgID;
	
	/** 来源 **/
	public IMContact mFromContact;

	/** 来源 终端类型*/
	public int mFromSourceType;

	/** 目标 **/
	public IMContact mToContact;

	/** 目标 终端类型*/
	public int mToSourceType;
	
	/** 消息类型 **/
	public int mMsgType = EConstMsgTypes.MSG_TYPE_NORMAL.getValue();
	
	/** 显示类型 **/
	public int mMsgShowType = 1;
	
	/** 消息方向 **/
	public int mMsgDirect = 1;
	
	/** 聊天类型 **/
	public int mChatType = 0;
	
	/** 消息状态 **/
	public int mMsgStatus = 0;
	
	/** 消息体 **/
	public AbsMsgBody mMsgBody;
	
	/** 是否已确认 **/
	public boolean isAcked = false;
	
	/** 是否已发送 **/
	public boolean isDelivered = false;
	
	/** 时间 **/
	public long mMsgTime;
	
	/** 上传图片进度信息 **/
	public int mProgress = 0;
	
	/** 是否忽略通知 **/
	public boolean mIgnoreNotifiaction = false;
	
	/** 是否历史消息 **/
	public boolean mIsHistoryMsg = false;
	
	/** 是否临时消息 **/
	public boolean mIsTempMsg = false;
	
	/** 是针对群的@所有人消息 **/
	public boolean mGroupAllFlag = false;
	
	/** 服务器消息id **/
	public long mServerMsgID = -1;

	static {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	
	/**
	 * Returns the other party's id: the target for direction 1 (sent), otherwise the source, so
	 * the matching contact must be set first; createReceiveMessage leaves mFromContact null.
	 */
	public long getParticipantUid() {
		if(mMsgDirect == 1) {
			return mToContact.mId;
		} else {
			return mFromContact.mId;
		}
	}
	
	private IMMessage(int msgShowType) {
		mMsgShowType = msgShowType;
	}
	
	public static IMMessage createSendMessage(int msgShowType) {
		IMMessage msg = new IMMessage(msgShowType);
		msg.mMsgDirect = 1;
		msg.mMsgShowType = msgShowType;
		msg.mFromContact = IMAccountManager.getInstance().getLoginContact();
		return msg;
	}
	
	public static IMMessage createReceiveMessage(int msgShowType) {
		IMMessage msg = new IMMessage(msgShowType);
		msg.mMsgDirect = 2;
		msg.mMsgStatus = 1;
		msg.mMsgShowType = msgShowType;
		return msg;
	}
	
	/**
	 * 消息类型
	 * @return
	 */
	public int getMediaType() {
		// With no body the message counts as text.
		int result = EConstMsgMediaTypes.MSG_MEDIA_TYPE_TEXT.getValue();
		if(mMsgBody != null) {
			result = mMsgBody.getMediaType();
		}
		return result;
	}
	
	/**
	 * 消息显示类型
	 * @return
	 */
	public int getShowType() {
		// Show type 1 defers to the body's own show type; any other stored value, say 5, is
		// returned as is even when a body exists.
		if(mMsgShowType == 1 && mMsgBody != null) {
			return mMsgBody.getShowType();
		}
		return mMsgShowType;
	}
	
	/**
	 * 获取客户端本地发送的消息体显示
	 * @return
	 */
	public String getMsgBodyData() {
		// This getter and the three below turn both a missing body and a null or empty result into
		// "", so callers never get null.
		String result = null;
		if(mMsgBody != null) {
			result = mMsgBody.getMsgBodyData();
		}
		return TextUtils.isEmpty(result)?"":result;
	}
	
	/**
	 * 获取本地发送消息的发送内容
	 * @return
	 */
	public String getSendMsgBodyData() {
		String result = null;
		if(mMsgBody != null) {
			result = mMsgBody.getSendMsgBodyData();
		}
		return TextUtils.isEmpty(result)?"":result;
	}
	
	/**
	 * 服务器解析的消息内容
	 * @return
	 */
	public String getMsgDetailData() {
		String result = null;
		if(mMsgBody != null) {
			result = mMsgBody.getMsgDetailData();
		}
		return TextUtils.isEmpty(result)?"":result;
	}
	
	/**
	 * IM内部用 
	 * @return
	 */
	public String getSendMsgDetailData() {
		String result = null;
		if(mMsgBody != null) {
			result = mMsgBody.getSendMsgDetailData();
		}
		return TextUtils.isEmpty(result)?"":result;
	}
	
	/**
	 * 消息额外处理信息
	 * @return
	 */
	public String getExtraAttributes() {
		// Unlike the string getters above, this one returns null when there is no body.
		if(mMsgBody != null) {
			return mMsgBody.getExtraData();
		}
		return null;
	}
	
	/**
	 * 扩展字段
	 * @param data
	 */
	public void addAllExtraAttributes(Map<String, Object> data) {
		// With no body the map is dropped, so the body must be set before calling this.
		if(mMsgBody != null) {
			mMsgBody.addAllExtraAttributes(data);
		}
	}
	
	/**
	 * 计算二级唯一键
	 * @return
	 */
	public String getSecondKey() {
		// Show types 1 to 3 key on the message id as a decimal string, so mMsgID 42 gives "42";
		// other types use the body's key and fall back to the id only when there is no body.
		switch(mMsgShowType) {
		case 1:
		case 2:
		case 3:
			return ""+ mMsgID;
		default:
			if(mMsgBody == null) {
				return "" + mMsgID;
			} else {
				return mMsgBody.getSecondKey();
			}
		}
	}
	
	@Override
	public String toString() {
		return "msgID:"+mMsgID + " fromUid:" + mFromContact + " content:[" 
				+ (mMsgBody == null?"":mMsgBody.toString()) 
				+ "] mediaType:" + mMsgShowType;
	}
	
	@Override
	public boolean equals(Object o) {
		if(o instanceof IMMessage) {
			IMMessage message = (IMMessage)o;
			// Both messages need non-null contacts here; if either body is null the result is
			// false, so a message without a body does not equal even itself.
			if(mFromContact.mId == message.mFromContact.mId
					&& mToContact.mId == message.mToContact.mId
					&& mMsgShowType == message.mMsgShowType &&
					mMsgBody != null && message.mMsgBody != null){
				// Show types 100 to 105 compare by body content, all others by message id alone.
				switch(mMsgShowType){
					case 100:
					case 101:
					case 102:
					case 103:
					case 104:
					case 105:
						return mMsgBody.equals(message.mMsgBody);
					default:
						return mMsgID == message.mMsgID;
				}
			}
		}
		return false;
	}
	
	


	public IMMessageSource getMessageSource() {
		if(mMsgBody == null) {
			return null;
		}
		// Reads the "message_source" string from the body's detail data and parses it as JSON.
		return IMMessageSource.parseJson(mMsgBody.getStrAttributeFromDetail("message_source"));
	}

	@Override
	public int hashCode() {
		// Show types 100 to 105 hash on the show type, matching equals; others hash on mMsgID,
		// through its decimal string.
		if(mMsgShowType >= 100 && mMsgShowType <= 105) {
			return mMsgShowType;
		}
		return String.valueOf(mMsgID).hashCode();
	}
}
