/*
 * Serializable model for the product detail page. It holds prices as Price objects, the shop,
 * comments, image lists, SKUs, similar and recommended items, delivery and favorite state, and
 * sale timing in saleInfo, whose status uses the SALE_STATUS_* constants here.
 */
package com.elvevik.fenvolin.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ProductDetailModel implements Serializable{
	
	/**
	 * Values for SaleInfo's saleStatus: 0 is normal, 1 started, 2 over, and 3 is the warm-up
	 * stage.
	 */
	public static final int SALE_STATUS_NORMAL = 0;
	public static final int SALE_STATUS_STARTED = 1;
	public static final int SALE_STATUS_OVER = 2;
	/**预热阶段*/
	public static final int SALE_STATUS_READY = 3;
	
	public VideoInfo videoInfo;
	public String priceCurrency;
	public String productID;
	public String productName;
	public String productImageUrl;
	public Price nowPrice;
	public Price originalPrice;
	public float discount;
	public int commentCount;
	public int soldCount;
	public int stock;
	public ShopInfo shopInfo;
	public ArrayList<CommentInfo> commentInfosList;
	public ArrayList<String> thumbnailImagesList;
	public ArrayList<String> imgsList;
	public ArrayList<String> imgDescsList;
	public ArrayList<SkuInfo> skuInfosList;
	public int favoriteCount;
	public boolean freeDelivery;
	public String deliveryPrice;
	public ArrayList<ProductItems> similarItemsList;
	public ArrayList<ProductItems> recommendItemsList;
	public ArrayList<SkuInfo> skuInfoList;
	public String addQualatorCartUrl;
	public String directBuyUrl;
	public String shareUrl;
	public boolean isDelete;
	public int commentScore;
	public int favsCount;
	public boolean isFavorite;
	public String remoteArea;
	public int shopType;
	public boolean romoteFreeDelivery;
	public boolean skuByH5;
	
	public String imagesWorldsDescription;
	
	/**
	 * 记录活动信息以及抢购时间信息
	 */
	public SaleInfo saleInfo;

	/**
	 * Compact entry for the similar and recommended lists: id, current and original Price, an int
	 * discount and a picture link.
	 */
	public static class ProductItems {
		public String productID;
		public Price PriceNow;
		public Price PriceOriginal;
		public int discount;
		public String productPic;
		public String reqID;
	}

	/**
	 * Video data: an image link, a stream link, the format, and the image width and height.
	 */
	public static class VideoInfo {
		public String imgUrl;
		public String streamUrl;
		public String videoFormat;
		public int videoImgHeight;
		public int videoImgWidth;
	}
	
}
