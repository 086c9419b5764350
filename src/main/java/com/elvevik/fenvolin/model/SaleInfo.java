/*
 * Sale timing for a product. It stores begin, end and current times plus a limit and a status, and
 * it offers two countdowns that subtract the time elapsed since the last remaining-time setter
 * call.
 */
package com.elvevik.fenvolin.model;

public class SaleInfo {
	/**
	 * 开始抢购时间
	 */
	private long beginTime;
	
	/**
	 * 结束抢购时间 
	 */
	private long endTime;  
	
	/**
	 * 当前时间
	 */
	private long currentTime;
	
	/**
	 * 限购数量
	 */
	private int limitCount;
	/**
	 * 抢购状态，见 ProductDetailModel 的 SALE_STATUS_* 常量
	 * @see ProductDetailModel
	 */
	private int saleStatus;
	
	/**
	 * 距离结束了剩余的时间
	 */
	private long endTimeLeft;
	
	/**
	 * 距离开始还剩余的时间
	 */
	private long beginTimeLeft;
	
	/**
	 * 设置剩余时间时的系统时间
	 */
	private long startRemainTime = System.currentTimeMillis();
	
	/**
	 * The absolute begin, end and current times are stored as given and play no part in the
	 * countdowns.
	 */
	public void setBeginTime(long beginTime) {
		this.beginTime = beginTime;
	}
	
	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}
	
	public void setCurrentTime(long currentTime) {
		this.currentTime = currentTime;
	}
	
	public void setLimitCount(int limitCount) {
		this.limitCount = limitCount;
	}
	
	public long getBeginTime() {
		return beginTime;
	}
	
	public long getEndTime() {
		return endTime;
	}
	
	public long getCurrentTime() {
		return currentTime;
	}
	
	public int getLimitCount() {
		return limitCount;
	}
	
	public void setSaleStatus(int saleStatus) {
		this.saleStatus = saleStatus;
	}
	
	public int getSaleStatus() {
		return saleStatus;
	}
	
	/**
	 * For example, setEndTimeLeft(120000) followed by a read 45 s later gives (120000-45000)/1000
	 * = 75. The result drops below zero once more than a second past the end.
	 */
	public long getEndTimeLeft() {
		long passed = System.currentTimeMillis() - startRemainTime;
		long left = endTimeLeft - passed;
		return left/1000;
	}
	
	/**
	 * Restarts the shared reference clock, which also shifts getBeginTimeLeft, so set both
	 * remaining times together.
	 */
	public void setEndTimeLeft(long endTimeLeft) {
		this.endTimeLeft = endTimeLeft;
		this.startRemainTime = System.currentTimeMillis();
	}
	
	public long getBeginTimeLeft() {
		long passed = System.currentTimeMillis() - startRemainTime;
		long left = beginTimeLeft - passed;
		return left/1000;
	}
	
	public void setBeginTimeLeft(long beginTimeLeft) {
		this.beginTimeLeft = beginTimeLeft;
		this.startRemainTime = System.currentTimeMillis();
	}
	

}
