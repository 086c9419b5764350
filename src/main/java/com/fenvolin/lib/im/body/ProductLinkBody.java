/*
 * Bus message body for product links. The Product constructor stores the id and link as data
 * attributes and all six product fields as extra attributes. The map constructor takes those
 * attributes as given. getProduct rebuilds a Product from the extra attributes alone.
 */
package com.fenvolin.lib.im.body;

import android.text.TextUtils;

import com.fenvolin.lib.im.model.Product;
import com.qualator.hack.Hack;

import java.util.HashMap;
import java.util.Map;

public class ProductLinkBody extends BusMsgBody{

	static {
		// never executed; only keeps a reference to Hack
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	/**
	 * product must be non-null; its link becomes the message content.
	 */
	public ProductLinkBody(int type, Product product) {
		super(type, product.link);
		Map<String, Object> dataAttr = new HashMap<>();
		dataAttr.put("productID", product.id);
		dataAttr.put("productLink", product.link);
		addDataAttributes(dataAttr);

		Map<String, Object> extAttr = new HashMap<>();
		extAttr.put("productID", product.id);
		extAttr.put("productLink",product.link);
		extAttr.put("productName",product.name);
		extAttr.put("shopName",product.shopName);
		extAttr.put("productPrice",product.price);
		extAttr.put("productUrl",product.url);
		addAllExtraAttributes(extAttr);
	}
	
	public ProductLinkBody(String url, Map<String, Object> data, Map<String, Object> ext) {
		super(url, data, ext);
		// Only when no ext map is given, non-empty productID and productLink are copied from data
		// into extra, so that getProduct can return at least those two fields.
		if(ext == null) {
			if(data != null) {
				String productId = getStrPropertyFromData("productID");
				String productLink = getStrPropertyFromData("productLink");
				if(!TextUtils.isEmpty(productId)) {
					addAttributeToExtra("productID", productId);
				}
				if (!TextUtils.isEmpty(productLink)) {
					addAttributeToExtra("productLink", productLink);
				}
			}
		}
	}
	
	/**
	 * Reads only extra attributes. A body built from data alone returns no name, shop, price or
	 * url.
	 */
	public Product getProduct(){
		Product product = new Product();
		product.id = getStrAttributeFromExtra("productID");
		product.link = getStrAttributeFromExtra("productLink");
		product.name = getStrAttributeFromExtra("productName");
		product.shopName = getStrAttributeFromExtra("shopName");
		product.price = getStrAttributeFromExtra("productPrice");
		product.url = getStrAttributeFromExtra("productUrl");
		return product;
	}
}
