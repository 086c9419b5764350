/*
 * Favorite shop record holding shop id, name, image, grade, type and service badge flags with
 * their image links. Each value is reachable both as a public field and through a getter and
 * setter. Unlike ShopInfo, it is neither a TemplateItem nor Serializable.
 */
package com.elvevik.fenvolin.model;

public class ShopFav {

	public int shopType;
	
	public String brandLicensingImgUrl;
	
	public String brandOfficialImgUrl;
	
	public String thirdPlatformLogo;

	/**
	 * Badge flags default to false. Setters store them as given, and nothing ties a flag to its
	 * image link.
	 */
	public boolean brandLicensing;
	public boolean brandOfficial;
	public boolean bondSeller;
	public boolean huodaofukuan;
	public boolean qitiantuihuo;
	public boolean danbaojiaoyi;
	/**
	 * Grade is stored as given with no range check.
	 */
	public int shopGrade;
    public String shopImgUrl;
    public String shopName;
    public String shopId;

    /**
     * Same values as ShopInfo.PLATFORM_QUALATOR, PLATFORM_TMALL and PLATFORM_TAOBAO, so either set
     * of constants matches a copied type.
     */
    public static final int SHOP_TYPE_QUALATOR = 1;
    public static final int SHOP_TYPE_TMALL = 2;
    public static final int SHOP_TYPE_TAOBAO = 3;
	/**
	 * reqID is public with no accessor, so it is only set or read directly.
	 */
	public String reqID;
    
    /**
     * Each accessor below reads or writes its field directly with no check, so null and any int
     * pass through.
     */
    public int getShopType() {
		return shopType;
	}

	public void setShopType(int shopType) {
		this.shopType = shopType;
	}

    public String getBrandLicensingImgUrl() {
		return brandLicensingImgUrl;
	}

	public void setBrandLicensingImgUrl(String brandLicensingImgUrl) {
		this.brandLicensingImgUrl = brandLicensingImgUrl;
	}

	public String getBrandOfficialImgUrl() {
		return brandOfficialImgUrl;
	}

	public void setBrandOfficialImgUrl(String brandOfficialImgUrl) {
		this.brandOfficialImgUrl = brandOfficialImgUrl;
	}

	public String getThirdPlatformLogo() {
		return thirdPlatformLogo;
	}

	public void setThirdPlatformLogo(String thirdPlatformLogo) {
		this.thirdPlatformLogo = thirdPlatformLogo;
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

	public boolean isBondSeller() {
		return bondSeller;
	}

	public void setBondSeller(boolean bondSeller) {
		this.bondSeller = bondSeller;
	}

	public boolean isHuodaofukuan() {
		return huodaofukuan;
	}

	public void setHuodaofukuan(boolean huodaofukuan) {
		this.huodaofukuan = huodaofukuan;
	}

	public boolean isQitiantuihuo() {
		return qitiantuihuo;
	}

	public void setQitiantuihuo(boolean qitiantuihuo) {
		this.qitiantuihuo = qitiantuihuo;
	}

	public boolean isDanbaojiaoyi() {
		return danbaojiaoyi;
	}

	public void setDanbaojiaoyi(boolean danbaojiaoyi) {
		this.danbaojiaoyi = danbaojiaoyi;
	}

	public int getShopGrade() {
		return shopGrade;
	}

	public void setShopGrade(int shopGrade) {
		this.shopGrade = shopGrade;
	}

	public String getShopImgUrl() {
		return shopImgUrl;
	}

	public void setShopImgUrl(String shopImgUrl) {
		this.shopImgUrl = shopImgUrl;
	}

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public String getShopId() {
		return shopId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}
}
