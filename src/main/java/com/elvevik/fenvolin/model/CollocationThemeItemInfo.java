/*
 * Theme module carrying a title, a description, a canBuy flag, one product and a product list.
 */
package com.elvevik.fenvolin.model;

import java.util.List;

public class CollocationThemeItemInfo extends ThemeItemInfo {
	public boolean canBuy;
	public String description;
	public ProductInfo product;
	public List<ProductInfo> products;
	public String title;
}
