/*
 * Serializable SKU: id, Price, stock kept as text, property value and currency.
 */
package com.elvevik.fenvolin.model;

import java.io.Serializable;

public class SkuInfo implements Serializable {	
	public String skuID;
	public Price price;
	public String stock;
	public String propertyValue;
	public String currency;
}
