/*
 * Serializable shop summary holding id, name, standard and H5 image URLs, an int grade, a type
 * identifier and a request id. Every accessor stores or returns its field unchanged. Unlike
 * SearchShopDO, the grade here is a stored value, not computed from a type and count.
 */
package com.jalnelix.vap.api.kdserver.model;

import java.io.Serializable;

public class Shop implements Serializable {
	private static final long serialVersionUID = -6961222883893019223L;

	/**
	 * 店铺的id
	 */
	private String shopId;

	/**
	 * 店铺
	 */
	private String shopName;

	/**
	 * 店铺的图片url
	 */
	private String shopImgUrl;

	/**
	 * H5 店铺优化图标
	 */
	private String h5ShopImgUrl;
	
	/** 店铺等级 */
	private int shopGrade;
	
	/**
	 * 店铺类型标识
	 */
	private int shopType;

	public String getShopId() {
		return shopId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public String getShopImgUrl() {
		return shopImgUrl;
	}

	public void setShopImgUrl(String shopImgUrl) {
		this.shopImgUrl = shopImgUrl;
	}

	public String getH5ShopImgUrl() {
		return h5ShopImgUrl;
	}

	public void setH5ShopImgUrl(String h5ShopImgUrl) {
		this.h5ShopImgUrl = h5ShopImgUrl;
	}

	/**
	 * Returns whatever was last set, or 0 if never set.
	 */
	public int getShopGrade() {
		return shopGrade;
	}

	public void setShopGrade(int shopGrade) {
		this.shopGrade = shopGrade;
	}

	public int getShopType() {
		return shopType;
	}

	public void setShopType(int shopType) {
		this.shopType = shopType;
	}
	
	private String reqID;

	/**
	 * @return the reqID
	 */
	public String getReqID() {
		return reqID;
	}

	/**
	 * @param reqID the reqID to set
	 */
	public void setReqID(String reqID) {
		this.reqID = reqID;
	}
}
