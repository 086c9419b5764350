/*
 * Extends Item with search-result fields: category id, status, theme name and URL, image aspect
 * ratio, seller id and tag id. Each has a plain accessor. It inherits IModel, TemplateItem and
 * Serializable from Item but declares no serialVersionUID of its own.
 */
package com.jalnelix.vap.api.kdserver.model;

public class SearchItemDO extends Item {

	/**
	 * 类目ID
	 */
	private long itemCategoryId;

	/**
	 * 商品状态
	 */
	private int itemStatus;

	/**
	 * 专场名称
	 */
	private String themeName;

	/**
	 * 专场URL
	 */
	private String themeUrl;

	/**
	 * 长宽比
	 */
	private float imageRatio;
	
	/**
	 * 卖家ID
	 */
	private String sellerId;
	
	/**
	 * 主题ID
	 */
	private String tagId;

	public long getItemCategoryId() {
		return itemCategoryId;
	}

	public void setItemCategoryId(long itemCategoryId) {
		this.itemCategoryId = itemCategoryId;
	}

	public int getItemStatus() {
		return itemStatus;
	}

	public void setItemStatus(int itemStatus) {
		this.itemStatus = itemStatus;
	}

	public String getThemeName() {
		return themeName;
	}

	public void setThemeName(String themeName) {
		this.themeName = themeName;
	}

	public String getThemeUrl() {
		return themeUrl;
	}

	public void setThemeUrl(String themeUrl) {
		this.themeUrl = themeUrl;
	}

	/**
	 * Stays 0.0 until set; nothing here derives it from an image.
	 */
	public float getImageRatio() {
		return imageRatio;
	}

	public void setImageRatio(float imageRatio) {
		this.imageRatio = imageRatio;
	}

	public String getSellerId() {
		return sellerId;
	}

	public void setSellerId(String sellerId) {
		this.sellerId = sellerId;
	}

	public String getTagId() {
		return tagId;
	}

	public void setTagId(String tagId) {
		this.tagId = tagId;
	}

}
