/*
 * Sorts collected shops newest first by collect time; null shops or shops without a time sort
 * last.
 */
package com.jalnelix.vap.api.kdserver.model;

import java.util.Comparator;

/**
 * 店铺排序
 * 按收藏时间倒序排列
 */
public class ShopComparator implements Comparator<CollectShop> {

 @Override
 public int compare(CollectShop shop1, CollectShop shop2) {
	 if (shop1 == null || shop1.getCollectTime() == null) {
		   // Two shops without a time compare as 0, so they tie with each other.
		   return (shop2 == null || shop2.getCollectTime() == null) ? 0 : 1;
		  }
	 if (shop2 == null || shop2.getCollectTime() == null) {
		   return -1;
		  }
		  
		  return shop2.getCollectTime().compareTo(shop1.getCollectTime());
	
 }

}
