/*
 * Holds the detailed view of one shop, adding to the fields inherited from Shop: pictures,
 * description, trade-guarantee flags, delivery terms, favorite state, categories, brand flags,
 * item lists, coupons, diaries and a QR link. Each field is read and written only through a plain
 * getter and setter, with no checks or copying. A list or string passed to a setter is stored by
 * reference, and a later getter returns that same object. Every field except remoteArea starts as
 * null, false or zero until its setter is called.
 */
package com.jalnelix.vap.api.kdserver.model;

import com.android.internal.util.Predicate;

import java.util.List;

public class ShopDetail extends Shop {
	/**
	 * Java serialization compares this id when reading an instance back, so keeping it fixed lets
	 * stored instances still load after fields are added.
	 */
	private static final long serialVersionUID = -7845937039799019035L;
	
	private String imId;
	private String shopMainPic;
	private String h5ShopMainPic;
	private String shopDescription;
	private boolean danbaojiaoyi;//担保交易
	private boolean qitiantuihuo;//七天退货
	private boolean huodaofukuan;//货到付款，也叫到付
	/**
	 * Only stored here; no method in this class compares an order total against it.
	 */
	private long freeDeliveryPrice;//店铺包邮金额
	private String shareUrl;
	/**
	 * Written by both setIsFavorite and setFavorite, so either call changes the value
	 * getIsFavorite returns.
	 */
	private boolean isFavorite;
	private long favoriteCount;
	/**
	 * Null until setCategories is called; the getter hands back the caller's own list, so changes
	 * made through it are visible to every holder.
	 */
	private List<ShopCategory> categories;
	private  boolean brandOfficial;//是否品牌官方店
	private boolean brandLicensing;//是否品牌授权店
	private List<Item> recommendedItems;
	private boolean remoteFreeDelivery;
	private String platformImgUrl;
	private List<String> coupons;
	private boolean bondSeller;//保证金卖家
	/**
	 * Starts as an empty string, so getRemoteArea gives "" rather than null until a setter call,
	 * which may still store null.
	 */
	private String remoteArea="";
	/**
	 * Like the other list fields, this holds whatever list the setter received, and may hold null.
	 */
	private List<ItemShopDiary> diaries;//店铺日记
	private String shopQrUrl;
	private List<Item> newItems;//新品

	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}

	public void setDiaries(List<ItemShopDiary> diaries) {
		this.diaries = diaries;
	}
	public List<ItemShopDiary> getDiaries() {
		return diaries;
	}
	public String getPlatformImgUrl() {
		return platformImgUrl;
	}
	public void setPlatformImgUrl(String platformImgUrl) {
		this.platformImgUrl = platformImgUrl;
	}

	public String getImId() {
		return imId;
	}
	public void setImId(String imId) {
		this.imId = imId;
	}
	public String getShopMainPic() {
		return shopMainPic;
	}
	public void setShopMainPic(String shopMainPic) {
		this.shopMainPic = shopMainPic;
	}
	
	public String getH5ShopMainPic() {
		return h5ShopMainPic;
	}
	public void setH5ShopMainPic(String h5ShopMainPic) {
		this.h5ShopMainPic = h5ShopMainPic;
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
	public boolean isHuodaofukuan() {
		return huodaofukuan;
	}
	public void setHuodaofukuan(boolean huodaofukuan) {
		this.huodaofukuan = huodaofukuan;
	}
	public String getShopDescription() {
		return shopDescription;
	}
	public void setShopDescription(String shopDescription) {
		this.shopDescription = shopDescription;
	}
	public long getFreeDeliveryPrice() {
		return freeDeliveryPrice;
	}
	public void setFreeDeliveryPrice(long freeDeliveryPrice) {
		this.freeDeliveryPrice = freeDeliveryPrice;
	}
	public boolean isRemoteFreeDelivery() {
		return remoteFreeDelivery;
	}
	public void setRemoteFreeDelivery(boolean remoteFreeDelivery) {
		this.remoteFreeDelivery = remoteFreeDelivery;
	}
	/**
	 * Uses a get prefix rather than is, unlike most flags here; renaming it changes the accessor
	 * name that callers and any name-based mapping rely on.
	 */
	public boolean getIsFavorite() {
		return isFavorite;
	}
	public void setIsFavorite(boolean isFavorite) {
		this.isFavorite = isFavorite;
	}
	/**
	 * Writes the same field as setIsFavorite, so the two setters can be used interchangeably.
	 */
	public void setFavorite(boolean favorite) {
		this.isFavorite = favorite;
	}
	public long getFavoriteCount() {
		return favoriteCount;
	}
	public void setFavoriteCount(long favoriteCount) {
		this.favoriteCount = favoriteCount;
	}
	public String getShareUrl() {
		return shareUrl;
	}
	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}
	public List<ShopCategory> getCategories() {
		return categories;
	}
	public void setCategories(List<ShopCategory> categories) {
		this.categories = categories;
	}
	public boolean isBrandOfficial() {
		return brandOfficial;
	}
	/**
	 * Stores the parameter named branOfficial into brandOfficial.
	 */
	public void setBrandOfficial(boolean branOfficial) {
		this.brandOfficial = branOfficial;
	}
	public boolean isBrandLicensing() {
		return brandLicensing;
	}
	public void setBrandLicensing(boolean brandLicensing) {
		this.brandLicensing = brandLicensing;
	}
	public List<Item> getRecommendedItems() {
		return recommendedItems;
	}
	public void setRecommendedItems(List<Item> recommendedItems) {
		this.recommendedItems = recommendedItems;
	}
	public List<String> getCoupons() {
		return coupons;
	}
	public void setCoupons(List<String> coupons) {
		this.coupons = coupons;
	}
	/**
	 * Exposes the bond-seller flag with a get prefix, like getIsFavorite.
	 */
	public boolean getBondSeller() {
		return bondSeller;
	}
	public void setBondSeller(boolean bondSeller) {
		this.bondSeller = bondSeller;
	}
	public String getRemoteArea() {
		return remoteArea;
	}
	public void setRemoteArea(String remoteArea) {
		this.remoteArea = remoteArea;
	}
	public String getShopQrUrl() {
		return shopQrUrl;
	}
	public void setShopQrUrl(String shopQrUrl) {
		this.shopQrUrl = shopQrUrl;
	}
	public List<Item> getNewItems() {
		return newItems;
	}
	public void setNewItems(List<Item> newItems) {
		this.newItems = newItems;
	}

}
