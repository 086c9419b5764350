/*
 * Promotion timing with status constants 1 to 3. The remaining-time getters count down from the
 * moment the object was built.
 */
package com.elvevik.fenvolin.model;

public class PromotionInfo implements java.io.Serializable {
	
	public static final int STATUS_READY = 1;
	public static final int STATUS_START = 2;
	public static final int STATUS_FINISH = 3;
	
	public long startRemainingTime;
	public long endRemainingTime;
	public long startTime;
	public long endTime;
	public int status;
	public final long createTime = System.currentTimeMillis();
	
	/**
	 * For example, startRemainingTime 90000 ms read 30 s after construction gives
	 * (90000-30000)/1000 = 60.
	 */
	public long  getStartLeftTime(){
		long passed = System.currentTimeMillis() - createTime;
		long left = startRemainingTime - passed;
		return left/1000;
	}
	
	public long getEndLeftTime(){
		long passed = System.currentTimeMillis() - createTime;
		long left = endRemainingTime - passed;
		return left/1000;
	}
}
