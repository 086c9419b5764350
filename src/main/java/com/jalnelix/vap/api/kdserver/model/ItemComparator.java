/*
 * Sorts collected items newest first by collect time, placing null items or items without a time
 * after all timed ones.
 */
package com.jalnelix.vap.api.kdserver.model;

import java.util.Comparator;

/**
 * 商品排序
 * 按收藏时间倒序排列
 */
public class ItemComparator implements Comparator<CollectItem> {

 @Override
 public int compare(CollectItem item1, CollectItem item2) {
  
  if (item1 == null || item1.getCollectTime() == null) {
   return (item2 == null || item2.getCollectTime() == null) ? 0 : 1;
  }
  if (item2 == null || item2.getCollectTime() == null) {
   return -1;
  }
  
  // Comparing item2 against item1 reverses natural order, so the later time sorts first.
  return item2.getCollectTime().compareTo(item1.getCollectTime());
 }

}
