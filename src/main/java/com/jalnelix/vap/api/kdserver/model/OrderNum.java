/*
 * Serializable holder for four order counts: awaiting payment, awaiting shipment, awaiting
 * receipt, and the total. Each is a plain int with a getter and setter. Nothing here derives the
 * total from the other three or checks that they agree, so whoever fills the object must set all
 * four.
 */
package com.jalnelix.vap.api.kdserver.model;

import java.io.Serializable;

public class OrderNum implements Serializable {

	private static final long serialVersionUID = 8202573755851286885L;

	/**
	 * 待付款的订单
	 */
	private int daifukuanCount;

	/**
	 * 待发货的订单
	 */
	private int daifahuoCount;
	
	/**
	 * 待收货的订单
	 */
	private int daishouhuoCount;
	
	/**
	 * 订单数目总数
	 */
	private int zongshuCount;

	public int getDaifukuanCount() {
		return daifukuanCount;
	}

	public void setDaifukuanCount(int daifukuanCount) {
		this.daifukuanCount = daifukuanCount;
	}

	public int getDaifahuoCount() {
		return daifahuoCount;
	}

	public void setDaifahuoCount(int daifahuoCount) {
		this.daifahuoCount = daifahuoCount;
	}

	public int getDaishouhuoCount() {
		return daishouhuoCount;
	}

	public void setDaishouhuoCount(int daishouhuoCount) {
		this.daishouhuoCount = daishouhuoCount;
	}

	public int getZongshuCount() {
		return zongshuCount;
	}

	public void setZongshuCount(int zongshuCount) {
		this.zongshuCount = zongshuCount;
	}

}
