/*
 * Product with a trial price and its own limit field, which hides ProductInfo.limit.
 */
package com.elvevik.fenvolin.model;

/**
 * 试用商品实体
 */
public class TrialProductInfo extends ProductInfo {
	
	/**
	 * 该商品对应试用的价格
	 */
	public Price trialPrice;
	
	public int limit;
	
}
