/*
 * Serializable comment record for the template layer, holding buyer name, content, reply, reply
 * time, time and a star count behind plain getters and setters.
 */
package com.elvevik.fenvolin.model;

import com.elvevik.fenvolin.template.TemplateItem;

import java.io.Serializable;

public class CommentInfo implements TemplateItem,Serializable{
	/**
	 * A fixed serial version keeps serialized comments readable after class changes that stay
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;
	
	private String buyerName = null;
	private String commentContent = null;
	private String commentReply;
	private String replyTime;
	private String time = null;
	/**
	 * Star count exactly as passed to setStartCount; no range is enforced.
	 */
	private int startCount;
	
	
	public String getCommentReply() {
		return commentReply;
	}

	public void setCommentReply(String commentReply) {
		this.commentReply = commentReply;
	}

	public String getReplyTime() {
		return replyTime;
	}

	public void setReplyTime(String replyTime) {
		this.replyTime = replyTime;
	}

	public int getStartCount() {
		return startCount;
	}

	public void setStartCount(int startCount) {
		this.startCount = startCount;
	}

	public String getBuyerName() {
		return buyerName;
	}
	public void setBuyerName(String buyerName) {
		this.buyerName = buyerName;
	}
	public String getCommentContent() {
		return commentContent;
	}
	public void setCommentContent(String commentContent) {
		this.commentContent = commentContent;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}

	/**
	 * Always null for comments, as is getItemId, so code that keys template items by id gets
	 * nothing here.
	 */
	@Override
	public String getId() {
		return null;
	}

	@Override
	public String getItemId() {
		return null;
	}
	
	
	
}
