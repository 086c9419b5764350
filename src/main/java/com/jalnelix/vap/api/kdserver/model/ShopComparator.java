package com.jalnelix.vap.api.kdserver.model;

import java.util.Comparator;

/**
 * 店铺排序
 * 按收藏时间倒序排列
 */
public class ShopComparator implements Comparator<CollectShop> {

 @Override
 public int compare(CollectShop shop1, CollectShop shop2) {
	 if (shop1 == null || shop2 == null || shop2.getCollectTime() == null || shop1.getCollectTime() == null) {
		   boolean null1 = shop1 == null || shop1.getCollectTime() == null;
		   boolean null2 = shop2 == null || shop2.getCollectTime() == null;
		   return null1 == null2 ? 0 : (null1 ? 1 : -1);
		  }
		  
		  // Arguments are reversed so the later collectTime comes first: 200 sorts before 100.
		  return shop2.getCollectTime().compareTo(shop1.getCollectTime());
	
 }

}
