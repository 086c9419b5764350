/*
 * Shop detail that extends ShopInfo with categories, recommended products, a share link,
 * freeDeliveryPrice and remote-area delivery info.
 */
package com.elvevik.fenvolin.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ShopDetailInfo extends ShopInfo {
	public ArrayList<CategoryInfo> categoryInfoArrayList;
	public ArrayList<ProductInfo> recommendProducts;
	/**用于分享的链接*/
	public String shareUrl;
	public int freeDeliveryPrice;
	public String remoteArea;
	public boolean remoteFreeDelivery;

	/**
	 * Serializable, like its ShopInfo parent.
	 */
	public static class CategoryInfo implements Serializable {
		/**
		 * 分类ID
		 */
		public int categoryID;
		/**
		 * 分类名
		 */
		public String categoryName;
	}
}
