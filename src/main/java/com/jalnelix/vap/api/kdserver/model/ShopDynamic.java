/*
 * Carries a summary of one shop's recent activity: the shop's id, name and logo, a date, counts of
 * new and promoted items, and one item's picture, id, current price and original price. Every
 * field is set and read through plain accessors with no derivation or checks, so numeric fields
 * stay zero and strings null until set. The class declares no serialVersionUID, so Java derives
 * one from the class shape, and changing its members breaks reading instances serialized before
 * the change.
 */
package com.jalnelix.vap.api.kdserver.model;

import com.android.internal.util.Predicate;

import java.io.Serializable;

public class ShopDynamic implements Serializable{

	/**
	 * A raw long with no unit fixed in this class; it is returned exactly as it was set.
	 */
	private long date;
	private long shopId;
	private String shopLogo;
	private String shopName;
	private int newItemCount;
	private int promotionItemCount;
	private String itemMainPic;
	private long itemPrice;
	/**
	 * Held separately from itemPrice and never compared with it here, so any discount shown from
	 * the two is left to the reader.
	 */
	private long itemOrignalPrice;
	/**
	 * A string, while shopId is a long, so the two ids are not interchangeable.
	 */
	private String itemId;

	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}

	public String getShopName() {
		return shopName;
	}
	public void setShopName(String shopName) {
		this.shopName = shopName;
	}
	public long getShopId() {
		return shopId;
	}
	public void setShopId(long shopId) {
		this.shopId = shopId;
	}
	public String getShopLogo() {
		return shopLogo;
	}
	public void setShopLogo(String shopLogo) {
		this.shopLogo = shopLogo;
	}
	public int getNewItemCount() {
		return newItemCount;
	}
	public void setNewItemCount(int newItemCount) {
		this.newItemCount = newItemCount;
	}
	public int getPromotionItemCount() {
		return promotionItemCount;
	}
	public void setPromotionItemCount(int promotionItemCount) {
		this.promotionItemCount = promotionItemCount;
	}
	public long getDate() {
		return date;
	}
	public void setDate(long date) {
		this.date = date;
	}
	public String getItemMainPic() {
		return itemMainPic;
	}
	public void setItemMainPic(String itemMainPic) {
		this.itemMainPic = itemMainPic;
	}
	public long getItemPrice() {
		return itemPrice;
	}
	public void setItemPrice(long itemPrice) {
		this.itemPrice = itemPrice;
	}
	public long getItemOrignalPrice() {
		return itemOrignalPrice;
	}
	public void setItemOrignalPrice(long itemOrignalPrice) {
		this.itemOrignalPrice = itemOrignalPrice;
	}
	public String getItemId() {
		return itemId;
	}
	public void setItemId(String itemId) {
		this.itemId = itemId;
	}
}
