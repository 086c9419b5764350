/*
 * Serializable bean for one collected shop: icon URLs, a type identifier, id, name, logo, grade,
 * several boolean badge flags and a request id. Every accessor stores or returns its field
 * unchanged. collectTime is kept out of fastjson output but stays reachable through its accessors.
 * ShopComparator uses those accessors to order shops newest first.
 */
package com.jalnelix.vap.api.kdserver.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class CollectShop implements Serializable { 

	private static final long serialVersionUID = 2818639369453920537L;

	/**
	 * 品牌授权店图标
	 */
	private String brandLicensingImgUrl;
	
	/**
	 * 品牌旗舰店图标
	 */
	private String brandOfficialImgUrl;
	
	/**
	 * 第三方平台Logo
	 */
	private String thirdPlatformLogo;
	
	/**
	 * 店铺类型标识
	 */
	private int shopType;
	
	/**
	 * fastjson's serialize = false leaves this field out of JSON built from the object. It is not
	 * transient, so Java serialization still writes it, and getCollectTime still exposes it for
	 * sorting.
	 */
	@JSONField(serialize = false)
	private long collectTime;

	private String shopId;

	private String shopName;

	/**
	 * These plain boolean flags read false until their setters are called, as do the other boolean
	 * badges below.
	 */
	private boolean brandLicensing;
	private boolean brandOfficial;
	private boolean huodaofukuan;
	
	/**
	 * 店铺logo
	 */
	private String shopImgUrl;

	
	/**
	 * 店铺成长等级
	 */
	private String shopGrade;
	
	/**
	 * 担保交易图标
	 */
	private boolean danbaojiaoyi;
	/**
	 * 7天退货图标
	 */
	private boolean qitiantuihuo;
	/**
	 * 保证金标识
	 */
	private boolean bondSeller;

	/**
	 * Request id carried with the shop; CollectItem, Shop and SearchShopDO carry the same field
	 * with matching accessors.
	 */
	private String reqID;
	
	/**
	 * @return the brandLicensingImgUrl
	 */
	public String getBrandLicensingImgUrl() {
		return brandLicensingImgUrl;
	}

	/**
	 * @param brandLicensingImgUrl the brandLicensingImgUrl to set
	 */
	public void setBrandLicensingImgUrl(String brandLicensingImgUrl) {
		this.brandLicensingImgUrl = brandLicensingImgUrl;
	}

	/**
	 * @return the brandOfficialImgUrl
	 */
	public String getBrandOfficialImgUrl() {
		return brandOfficialImgUrl;
	}

	/**
	 * @param brandOfficialImgUrl the brandOfficialImgUrl to set
	 */
	public void setBrandOfficialImgUrl(String brandOfficialImgUrl) {
		this.brandOfficialImgUrl = brandOfficialImgUrl;
	}

	/**
	 * @return the thirdPlatformLogo
	 */
	public String getThirdPlatformLogo() {
		return thirdPlatformLogo;
	}

	/**
	 * @param thirdPlatformLogo the thirdPlatformLogo to set
	 */
	public void setThirdPlatformLogo(String thirdPlatformLogo) {
		this.thirdPlatformLogo = thirdPlatformLogo;
	}

	/**
	 * @return the shopType
	 */
	public int getShopType() {
		return shopType;
	}

	/**
	 * @param shopType the shopType to set
	 */
	public void setShopType(int shopType) {
		this.shopType = shopType;
	}

	/**
	 * Autoboxes the primitive to Long, so the result is never null for a non-null shop. The null
	 * check on it in ShopComparator therefore only matters for null shops.
	 */
	public Long getCollectTime() {
		return collectTime;
	}

	public void setCollectTime(long collectTime) {
		this.collectTime = collectTime;
	}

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

	public boolean isBrandLicensing() {
		return brandLicensing;
	}

	public void setBrandLicensing(boolean brandLicensing) {
		this.brandLicensing = brandLicensing;
	}

	public boolean isBrandOfficial() {
		return brandOfficial;
	}

	public void setBrandOfficial(boolean brandOfficial) {
		this.brandOfficial = brandOfficial;
	}

	public boolean isHuodaofukuan() {
		return huodaofukuan;
	}

	public void setHuodaofukuan(boolean huodaofukuan) {
		this.huodaofukuan = huodaofukuan;
	}

	public String getShopImgUrl() {
		return shopImgUrl;
	}

	public void setShopImgUrl(String shopImgUrl) {
		this.shopImgUrl = shopImgUrl;
	}

	public String getShopGrade() {
		return shopGrade;
	}

	public void setShopGrade(String shopGrade) {
		this.shopGrade = shopGrade;
	}

	public boolean isDanbaojiaoyi() {
		return danbaojiaoyi;
	}

	public void setDanbaojiaoyi(boolean danbaojiaoyi) {
		this.danbaojiaoyi = danbaojiaoyi;
	}

	public boolean isQitiantuihuo() {
		return qitiantuihuo;
	}

	public void setQitiantuihuo(boolean qitiantuihuo) {
		this.qitiantuihuo = qitiantuihuo;
	}

	public boolean isBondSeller() {
		return bondSeller;
	}

	public void setBondSeller(boolean bondSeller) {
		this.bondSeller = bondSeller;
	}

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
